/*
 * Imports a graph file, prints it, and exports it as DOT to graph.dot.
 */
package tallavia;

public class Test {

	public static void main(String[] args) {
		Graph graph = Graph.importG("graph_03.graph.txt");
		System.out.println(graph.toString());
		graph.exportG("graph.dot");
	}
}
