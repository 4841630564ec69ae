package tests;

import tallavia.Graph;
import tallavia.Vertex;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * Simple JUnit Test Class for the class Graph
 *
 */
public class GraphTest {

	// The first Vertex of each Graph
	private Vertex firstVertex = new Vertex("Hamburg");
	// Each Test should run on a new graph
	private Graph graph = new Graph(firstVertex);

	/**
	 * Before each Test a new Graph should be created with the firstVertex
	 */
	@Before
	public void clean() {
		// Rebuilds the graph from the shared firstVertex so every test starts with exactly one
		// vertex and no edges.
		graph = new Graph(firstVertex);
	}

	/**
	 * 1. Test to see if the Graph was initialized right
	 */
	@Test
	public void test_initialState() {
		// The constructor seeds the graph with its first vertex, so a fresh graph is never empty.
		assertEquals(graph.getVertices().size(), 1);
		assertEquals(graph.getEdges().size(), 0);
	}

	/**
	 * 2. Test to see if addVertex works right
	 */
	@Test
	public void test_addVertex() {
		// A new Vertex will be added.
		graph.addVertex(new Vertex("Berlin"));

		// Now the Graph should have an additional Vertex in the V-List
		assertEquals(graph.getVertices().size(), 2);
		assertEquals(graph.getEdges().size(), 0);

		// If the Vertex is already existing it shouldn't be added to the V-List
		graph.addVertex(new Vertex("Berlin"));

		// No change on either sides
		assertEquals(graph.getVertices().size(), 2);
		// A distinct Vertex object is passed, so the duplicate is detected only through Vertex
		// equality by name.
		assertEquals(graph.getEdges().size(), 0);
	}

	/**
	 * 3. Test to see if deleteVertex works right
	 */
	@Test
	public void test_deleteVertex() {
		// The only Vertex of the Graph is to be removed
		graph.deleteVertex(firstVertex);

		// The V-List should still hold one Vertex
		assertEquals(graph.getVertices().size(), 1);
		// Deleting the sole vertex is expected to be refused, so the graph keeps at least one
		// vertex.
		assertEquals(graph.getEdges().size(), 0);

		// A Vertex has to be added for further testing
		graph.addVertex(new Vertex("Berlin"));

		// Now the Graph should have an additional Vertex in the V-List
		assertEquals(graph.getVertices().size(), 2);
		assertEquals(graph.getEdges().size(), 0);

		// This Vertex isn't part of the Graph
		graph.deleteVertex(new Vertex("Bielefeld"));

		// No change on either sides
		assertEquals(graph.getVertices().size(), 2);
		// Deleting a vertex that is not in the graph is a no-op.
		assertEquals(graph.getEdges().size(), 0);

		// The first Vertex will be removed from the V-List
		graph.deleteVertex(firstVertex);

		// Deleted Vertex on both side
		assertEquals(graph.getVertices().size(), 1);
		// With Berlin present, firstVertex can now be removed, leaving one vertex.
		assertEquals(graph.getEdges().size(), 0);
	}

	/**
	 * 4. Test to see if setAtV works right
	 */
	@Test
	public void test_setAtV() {
		// Entry should be at the start empty
		assertEquals(graph.getValV(firstVertex, "km"), null);

		// Add an entry
		graph.setAtV(firstVertex, "km", 12);

		// The entry should be correct
		assertEquals(graph.getValV(firstVertex, "km"), new Integer(12));

		// Now the entry should change
		graph.setAtV(firstVertex, "km", 20);

		// The entry should be correct
		assertEquals(graph.getValV(firstVertex, "km"), new Integer(20));
	}

	/**
	 * 5. Test to see if addEdge works right
	 */
	@Test
	public void test_addEdge() {
		// An edge to a new Vertex will be added.
		graph.addEdge(firstVertex, new Vertex("Berlin"));

		// Now the Graph should have an additional edge in the E-List
		assertEquals((graph.getEdges().size() / 2), 1);
		// getEdges is a flat list of source/target pairs, so one edge gives size 2 and size / 2
		// counts edges.
		assertEquals(graph.getEdges().get(0), firstVertex);
		// Berlin was never added with addVertex, so addEdge has to register an unknown endpoint
		// itself.
		assertEquals(graph.getEdges().get(1), new Vertex("Berlin"));

		// If the Edge is already existing it shouldn't be added to the E-List
		graph.addEdge(firstVertex, new Vertex("Berlin"));

		// No change on either sides
		assertEquals((graph.getEdges().size() / 2), 1);
		// The same endpoints count as a duplicate edge even as new objects.
		assertEquals(graph.getEdges().get(0), firstVertex);
		assertEquals(graph.getEdges().get(1), new Vertex("Berlin"));
	}

	/**
	 * 6. Test to see if deleteEdge works right
	 */
	@Test
	public void test_deleteEdge() {
		// An Edge which target Vertex isn't in the graph can't be deleted
		graph.deleteEdge(firstVertex, new Vertex("Bielefeld"));

		// Now the Graph shouldn't have an edge in the E-List
		assertEquals(graph.getVertices().size(), 1);
		// Deleting an edge to an unknown vertex must not add that vertex either.
		assertEquals(graph.getEdges().size(), 0);

		// An edge has to be added for further testing
		graph.addEdge(firstVertex, new Vertex("Berlin"));

		// Now the Graph should have an additional edge and vertex in the E-List
		assertEquals((graph.getEdges().size() / 2), 1);
		assertEquals(graph.getEdges().get(0), firstVertex);
		assertEquals(graph.getEdges().get(1), new Vertex("Berlin"));

		// The Edge should be deleted
		graph.deleteEdge(firstVertex, new Vertex("Berlin"));

		// Edge should be deleted, both Vertices should remain
		assertEquals((graph.getVertices().size()), 2);
		// Berlin entered the vertex list through addEdge and stays after its edge is removed.
		assertEquals(graph.getEdges().size(), 0);

	}

	/**
	 * 7. Test to see if setAtE works right
	 */
	@Test
	public void test_setAtE() {
		// Entry should be at the start empty
		assertEquals(graph.getValE(firstVertex, new Vertex("Berlin"), "km"),
				null);

		// This is getting combined with test 5
		graph.addEdge(firstVertex, new Vertex("Berlin"));

		// Add an entry
		graph.setAtE(firstVertex, new Vertex("Berlin"), "km", 12);

		// The entry should be correct
		assertEquals(graph.getValE(firstVertex, new Vertex("Berlin"), "km"),
				new Integer(12));

		// Now the entry should change
		graph.setAtE(firstVertex, new Vertex("Berlin"), "km", 20);

		// The entry should be correct
		assertEquals(graph.getValE(firstVertex, new Vertex("Berlin"), "km"),
				new Integer(20));
	}

	/**
	 * 8. Test to see if getSource works right
	 */
	@Test
	public void test_getSource() {
		// A new Vertex is in the V-List
		graph.addVertex(new Vertex("Kiel"));

		// Without edges the first Vertex has no sources
		assertEquals(graph.getSource(firstVertex).size(), 0);

		// Two Vertexes are source to the first Vertex
		graph.addEdge(new Vertex("Kiel"), firstVertex);
		// Berlin is registered only through this edge, yet still has to appear as a source.
		graph.addEdge(new Vertex("Berlin"), firstVertex);

		// If the two Vertexes are in the source-list the returned list is fine
		assertEquals(graph.getSource(firstVertex).size(), 2);
		assertTrue(graph.getSource(firstVertex).contains(new Vertex("Kiel")));
		assertTrue(graph.getSource(firstVertex).contains(new Vertex("Berlin")));
	}

	/**
	 * 9. Test to see if getTarget works right
	 */
	@Test
	public void test_getTarget() {
		// A new Vertex is in the V-List
		graph.addVertex(new Vertex("Kiel"));

		// Without edges the first Vertex has no targets
		assertEquals(graph.getTarget(firstVertex).size(), 0);

		// Two Vertexes are target to the first Vertex
		graph.addEdge(firstVertex, new Vertex("Kiel"));
		// Berlin is registered only through this edge, yet still has to appear as a target.
		graph.addEdge(firstVertex, new Vertex("Berlin"));

		// If the two Vertexes are in the target-list the returned list is fine
		assertEquals(graph.getTarget(firstVertex).size(), 2);
		assertTrue(graph.getTarget(firstVertex).contains(new Vertex("Kiel")));
		assertTrue(graph.getTarget(firstVertex).contains(new Vertex("Berlin")));
	}

	/**
	 * 10. Test to see if getIncident works right
	 */
	@Test
	public void test_getIncident() {
		// A new Vertex is in the V-List
		graph.addVertex(new Vertex("Kiel"));

		// Without edges the first Vertex has no incident edges
		assertEquals(graph.getIncident(firstVertex).size(), 0);

		// Two Vertexes are incident to the first Vertex
		graph.addEdge(firstVertex, new Vertex("Kiel"));
		graph.addEdge(firstVertex, new Vertex("Berlin"));

		// The list holds each edge as a pair of source and target
		ArrayList<Vertex> incidentList = graph.getIncident(firstVertex);

		// Two edges give four entries, source then target, so the targets sit at indices 1 and 3.
		assertEquals(incidentList.size() / 2, 2);
		// The order of edges in the list is not fixed, so both target orders pass.
		if ((incidentList.get(1).equals(new Vertex("Kiel")) && incidentList
				.get(3).equals(new Vertex("Berlin")))
				|| (incidentList.get(1).equals(new Vertex("Berlin")) && incidentList
						.get(3).equals(new Vertex("Kiel")))) {
			assertTrue(true);
		} else {
			assertTrue(false);
		}
	}

	/**
	 * 11. Test to see if getAdjacent works right
	 */
	@Test
	public void test_getAdjacent() {
		// A new Vertex is in the V-List
		graph.addVertex(new Vertex("Kiel"));

		// Without edges the first Vertex has no adjacent Vertices
		assertEquals(graph.getAdjacent(firstVertex).size(), 0);

		// Two Vertexes are adjacent to the first Vertex
		graph.addEdge(firstVertex, new Vertex("Kiel"));
		graph.addEdge(firstVertex, new Vertex("Berlin"));

		// If the two Vertexes are in the adjacent-list the returned list is fine
		assertEquals(graph.getAdjacent(firstVertex).size(), 2);
		assertTrue(graph.getAdjacent(firstVertex).contains(new Vertex("Kiel")));
		assertTrue(graph.getAdjacent(firstVertex)
				.contains(new Vertex("Berlin")));
	}

	/**
	 * 12. Test to see if the program tallavia.Test exports the shipped file
	 */
	@Test
	public void test_program() throws IOException {
		// Run from the project root, it imports graph_03.graph.txt and writes graph.dot
		tallavia.Test.main(new String[0]);
		String dot = Files.readString(new File("graph.dot").toPath());

		// The ids have no whitespace, the label keeps the full name
		assertTrue(dot.startsWith("digraph G {"));
		assertTrue(dot.contains("Hamburg -> BadOldesloe [label=\"58\"];"));
		assertTrue(dot.contains("BadOldesloe -> Luebeck [label=\"27\"];"));
		assertTrue(dot.contains("Hamburg -> Kiel [label=\"96\"];"));
		assertTrue(dot.contains("BadOldesloe [label=\"Bad Oldesloe\"];"));
	}

	/**
	 * 13. Test to see if importG reads undirected and directed files
	 */
	@Test
	public void test_importG() throws IOException {
		File file = File.createTempFile("graph", ".txt");
		file.deleteOnExit();

		// Without #gerichtet each line gives both directions with the same weight
		Files.writeString(file.toPath(), "ungerichtet\nKiel,Berlin,3\n");
		Graph imported = Graph.importG(file.getPath());
		assertEquals(imported.getVertices().size(), 2);
		assertEquals(imported.getValE(new Vertex("Kiel"), new Vertex("Berlin"), ""), new Integer(3));
		assertEquals(imported.getValE(new Vertex("Berlin"), new Vertex("Kiel"), ""), new Integer(3));

		// With #gerichtet only the given direction
		Files.writeString(file.toPath(), "#gerichtet\nKiel,Berlin,3\n");
		imported = Graph.importG(file.getPath());
		assertEquals(imported.getValE(new Vertex("Kiel"), new Vertex("Berlin"), ""), new Integer(3));
		assertNull(imported.getValE(new Vertex("Berlin"), new Vertex("Kiel"), ""));

		// A missing file still gives a graph and appends a line to errorlog.txt
		File errorlog = new File("errorlog.txt");
		long logged = errorlog.length();
		imported = Graph.importG(file.getPath() + ".missing");
		assertEquals(imported.getVertices().size(), 1);
		assertTrue(errorlog.length() > logged);
	}

	/**
	 * 14. Test to see if toString prints the edges
	 */
	@Test
	public void test_toString() {
		// Without edges the matrix reports empty
		assertEquals(graph.toString(), "EdgeMatrix { empty }");

		graph.addEdge(firstVertex, new Vertex("Berlin"));
		graph.setAtE(firstVertex, new Vertex("Berlin"), "km", 289);

		assertTrue(graph.toString().contains("\tHamburg -> Berlin [label=\"km: 289\"];\n"));
	}
}
