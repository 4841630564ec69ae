package tests;

import org.junit.runner.JUnitCore;

/**
 * Run the JUnit tests of GraphTest
 *
 */
public class Main {

    public static void main(String[] args) throws Exception {
        // Runs the tests by fully qualified class name and exits with their result.
        JUnitCore.main("tests.GraphTest");
    }
}
