/*
 * Wraps an EdgeMatrix to give a graph that always holds at least one vertex. It adds import from a
 * comma-separated edge file and export to a DOT digraph file. importG builds a graph through the
 * same addEdge/setAtE calls that callers use. All other methods pass straight through to the
 * matrix. I/O failures are appended to errorlog.txt instead of being thrown.
 */
package tallavia;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;

public class Graph {
	private EdgeMatrix matrix;

	/**
	 * A graph can't be built without a vertex; deleteVertex then refuses to remove the last one.
	 */
	public Graph(Vertex vertex) {
		this.matrix = new EdgeMatrix();
		this.matrix.addVertex(vertex);
	}

	public static Graph createG(Vertex vertex) {
		return new Graph(vertex);
	}

	public static Graph importG(String filename) {
		// The placeholder vertex meets the constructor's need for a vertex and is removed once
		// parsing ends.
		Graph graph = new Graph(new Vertex("dummy"));
		try (BufferedReader br = new BufferedReader(new FileReader(new File(filename)))) {
			String line;
			boolean gerichtet = false;
			// Only the first line is checked for the marker, and that line is consumed in either
			// case, so it is never parsed as an edge.
			if ((line = br.readLine()).contains("#gerichtet")) {
				gerichtet = true;
			}
			while ((line = br.readLine()) != null) {
				// Each later line is "source,target,weight", and the weight is stored as an
				// unnamed edge attribute.
				String[] words = line.split(",");
				if (gerichtet) {
					graph.addEdge(new Vertex(words[0]), new Vertex(words[1]));
					graph.setAtE(new Vertex(words[0]), new Vertex(words[1]), "", Integer.parseInt(words[2]));
				} else if (!gerichtet) {
					// Without the marker each line adds both directions with the same weight. For
					// example, "A,B,4" gives A->B and B->A, each labeled 4.
					graph.addEdge(new Vertex(words[0]), new Vertex(words[1]));
					graph.addEdge(new Vertex(words[1]), new Vertex(words[0]));
					graph.setAtE(new Vertex(words[0]), new Vertex(words[1]), "", Integer.parseInt(words[2]));
					graph.setAtE(new Vertex(words[1]), new Vertex(words[0]), "", Integer.parseInt(words[2]));
				}
			}
			// Graph.deleteVertex skips this if "dummy" is the only vertex, so an edge-free file
			// leaves it in place.
			graph.deleteVertex(new Vertex("dummy"));
		} catch (IOException exBR) {
			try {
				FileWriter errorlog = new FileWriter("errorlog.txt", true);
				errorlog.write(new Timestamp(System.currentTimeMillis()) + " " + exBR.getMessage() + "\n");
				errorlog.close();
			} catch (IOException exEL) {
				System.out.println("Can't write to error log!");
			}
		}
		return graph;
	}

	public Graph addVertex(Vertex vertex) {
		this.matrix.addVertex(vertex);
		return this;
	}

	public Graph deleteVertex(Vertex vertex) {
		// Keeps the one-vertex minimum that the constructor sets up.
		if (this.matrix.getVertices().size() > 1) {
			this.matrix.deleteVertex(vertex);
		}
		return this;
	}

	public Graph setAtV(Vertex vertex, String name, int value) {
		this.matrix.setAtV(vertex, name, value);
		return this;
	}

	public Integer getValV(Vertex vertex, String name) {
		return this.matrix.getValV(vertex, name);
	}

	public Graph addEdge(Vertex source, Vertex target) {
		this.matrix.addEdge(source, target);
		return this;
	}

	public Graph deleteEdge(Vertex source, Vertex target) {
		this.matrix.deleteEdge(source, target);
		return this;
	}

	public Graph setAtE(Vertex source, Vertex target, String name, int value) {
		this.matrix.setAtE(source, target, name, value);
		return this;
	}

	public Integer getValE(Vertex source, Vertex target, String name) {
		return this.matrix.getValE(source, target, name);
	}

	public ArrayList<Vertex> getVertices() {
		return this.matrix.getVertices();
	}

	public ArrayList<Vertex> getEdges() {
		return this.matrix.getEdges();
	}

	public ArrayList<Vertex> getSource(Vertex vertex) {
		return this.matrix.getSource(vertex);
	}

	public ArrayList<Vertex> getTarget(Vertex vertex) {
		return this.matrix.getTarget(vertex);
	}

	public ArrayList<Vertex> getIncident(Vertex vertex) {
		return this.matrix.getIncident(vertex);
	}

	public ArrayList<Vertex> getAdjacent(Vertex vertex) {
		return this.matrix.getAdjacent(vertex);
	}

	/**
	 * Writes the same layout as EdgeMatrix.toString under "digraph G". Here the edge endpoints
	 * also use whitespace-free names, so they match the node ids written below.
	 */
	public void exportG(String filename) {
		FileWriter file;
		try {
			file = new FileWriter(filename);
			ArrayList<Vertex> edges = this.matrix.getEdges();
			ArrayList<Vertex> vertices = this.matrix.getVertices();
			// Only a notice: the file is still written, holding just the vertex lines.
			if (edges.size() < 1) {
				System.out.println("This graph has no edges!");
			}
			file.write("digraph G {\n");
			for (int i = 0; i < edges.size(); i += 2) {
				HashSet<Attribute> edgeAttrs = matrix.getEdge(edges.get(i), edges.get(i+1)).getAttributes();
				String attrList = "";
				for (Attribute attr : edgeAttrs) {
					if (attr.getName().isEmpty()) {
						attrList += attr.getValue() + ", ";
					} else {
						attrList += attr.getName() + ": " + attr.getValue() + ", ";
					}
				}
				if (!attrList.isEmpty()) {
					attrList = attrList.substring(0, attrList.length() - 2);
				}
				file.write("\t" + edges.get(i).getWSfreeName() + " -> " + edges.get(i+1).getWSfreeName() + " [label=\"" + attrList + "\"];\n");
			}
			for (Vertex vertex : vertices) {
				HashSet<Attribute> vertexAttrs = vertex.getAttributes();
				String attrList = "";
				for (Attribute attr : vertexAttrs) {
					if (attr.getName().isEmpty()) {
						attrList += attr.getValue() + ", ";
					} else {
						attrList += attr.getName() + ": " + attr.getValue() + ", ";
					}
				}
				if (!attrList.isEmpty()) {
					attrList = " [" + attrList.substring(0, attrList.length() - 2) + "]";
				}
				file.write("\t" + vertex.getWSfreeName() + " [label=\"" + vertex.getName() + attrList + "\"];\n");
			}
			file.write("}");
			file.close();
		} catch (IOException exFW) {
			try {
				FileWriter errorlog = new FileWriter("errorlog.txt", true);
				errorlog.write(new Timestamp(System.currentTimeMillis()) + " " + exFW.getMessage() + "\n");
				errorlog.close();
			} catch (IOException exE) {
				System.out.println("Can't write to error log!");
			}
		}
	}

	@Override
	public String toString() {
		return this.matrix.toString();
	}
}
