/*
 * Stores a graph as a square map-of-maps adjacency matrix, with one row and one column per vertex
 * and an Edge or null in each cell. addVertex and deleteVertex keep the rows and columns in step
 * with the vertex set. addEdge and deleteEdge only fill or clear cells. The query methods scan the
 * whole matrix, so each costs time quadratic in the vertex count. toString renders the edges and
 * vertices in a DOT-like text form.
 */
package tallavia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class EdgeMatrix {
	/**
	 * Invariant: every row holds a key for every vertex, and a null value means there is no edge;
	 * deleteEdge relies on this by nulling cells rather than removing keys.
	 */
	private HashMap<Vertex, HashMap<Vertex, Edge>> matrix;
	/**
	 * Holds the vertex instances that edges and attributes are attached to; methods that take a
	 * caller's Vertex look up the equal stored instance here.
	 */
	private HashSet<Vertex> vertices;

	public EdgeMatrix() {
		this.matrix = new HashMap<Vertex, HashMap<Vertex, Edge>>();
		this.vertices = new HashSet<Vertex>();
	}

	/**
	 * Returns a fresh list, so a caller adding to or removing from it does not change the matrix.
	 */
	public ArrayList<Vertex> getVertices() {
		ArrayList<Vertex> vertices = new ArrayList<Vertex>();
		for (Vertex vertex : this.vertices) {
			vertices.add(vertex);
		}
		return vertices;
	}

	/**
	 * The result is flat, with two entries per edge: source at index 2k and target at 2k+1;
	 * toString and Graph.exportG walk it in steps of 2.
	 */
	public ArrayList<Vertex> getEdges() {
		ArrayList<Vertex> edges = new ArrayList<Vertex>();
		for (Map.Entry<Vertex, HashMap<Vertex, Edge>> line : matrix.entrySet()) {
			for (Map.Entry<Vertex, Edge> column : line.getValue().entrySet()) {
				if (column.getValue() != null) {
					edges.add(column.getValue().getSource());
					edges.add(column.getValue().getTarget());
				}
			}
		}
		return edges;
	}

	/**
	 * Scans every row and collects the row vertex whenever its cell in this vertex's column holds
	 * an edge, giving the vertices with an edge into it.
	 */
	public ArrayList<Vertex> getSource(Vertex vertex) {
		ArrayList<Vertex> source = new ArrayList<Vertex>();
		for (Map.Entry<Vertex, HashMap<Vertex, Edge>> line : matrix.entrySet()) {
			for (Map.Entry<Vertex, Edge> column : line.getValue().entrySet()) {
				if (column.getKey().equals(vertex) && column.getValue() != null) {
					source.add(line.getKey());
				}
			}
		}
		return source;
	}

	/**
	 * Reads only this vertex's row, so the vertex must already be in the matrix; matrix.get would
	 * return null for an unknown one.
	 */
	public ArrayList<Vertex> getTarget(Vertex vertex) {
		ArrayList<Vertex> target = new ArrayList<Vertex>();
		for (Map.Entry<Vertex, Edge> column : matrix.get(vertex).entrySet()) {
			if (column.getValue() != null) {
				target.add(column.getKey());
			}
		}
		return target;
	}

	/**
	 * Returns the source/target pairs of every edge touching the vertex, in getEdges' flat layout;
	 * a self-loop appears once because a single cell matches both tests.
	 */
	public ArrayList<Vertex> getIncident(Vertex vertex) {
		ArrayList<Vertex> incident = new ArrayList<Vertex>();
		for (Map.Entry<Vertex, HashMap<Vertex, Edge>> line : matrix.entrySet()) {
			for (Map.Entry<Vertex, Edge> column : line.getValue().entrySet()) {
				if (column.getValue() != null) {
					Edge edge = column.getValue();
					if (line.getKey().equals(vertex) || column.getKey().equals(vertex)) {
						incident.add(edge.getSource());
						incident.add(edge.getTarget());
					}
				}
			}
		}
		return incident;
	}

	/**
	 * For a self-loop the first branch matches and adds the vertex itself once; for the edges A->B
	 * and B->A, asking for A yields B twice.
	 */
	public ArrayList<Vertex> getAdjacent(Vertex vertex) {
		ArrayList<Vertex> adjacent = new ArrayList<Vertex>();
		for (Map.Entry<Vertex, HashMap<Vertex, Edge>> line : matrix.entrySet()) {
			for (Map.Entry<Vertex, Edge> column : line.getValue().entrySet()) {
				if (column.getValue() != null) {
					if (line.getKey().equals(vertex)) {
						adjacent.add(column.getKey());
					} else if (column.getKey().equals(vertex)) {
						adjacent.add(line.getKey());
					}
				}
			}
		}
		return adjacent;
	}

	/**
	 * Missing endpoints are added first, so the row lookup below cannot miss.
	 */
	public EdgeMatrix addEdge(Vertex source, Vertex target) {
		if (!vertices.contains(source)) {
			addVertex(source);
		}
		if (!vertices.contains(target)) {
			addVertex(target);
		}
		// An existing edge is left as it is, together with its attributes.
		if (getEdge(source, target) == null) {
			Vertex sourceFromSet = null, targetFromSet = null;
			// Swaps the caller's arguments for the equal instances held in the set, so the Edge
			// points at the vertices that carry the attributes, even when callers pass new Vertex
			// objects.
			for (Vertex vertex : this.vertices) {
				if (source.equals(vertex)) {
					sourceFromSet = vertex;
				}
				if (target.equals(vertex)) {
					targetFromSet = vertex;
				}
			}
			this.matrix.get(sourceFromSet).put(targetFromSet, new Edge(sourceFromSet, targetFromSet));
		}
		return this;
	}

	public EdgeMatrix deleteEdge(Vertex source, Vertex target) {
		if (vertices.contains(source) && vertices.contains(target)) {
			Vertex sourceFromSet = null, targetFromSet = null;
			for (Vertex vertex : this.vertices) {
				if (source.equals(vertex)) {
					sourceFromSet = vertex;
				}
				if (target.equals(vertex)) {
					targetFromSet = vertex;
				}
			}
			// Writes null instead of removing the key, keeping the square shape that getTarget and
			// addVertex assume.
			this.matrix.get(sourceFromSet).put(targetFromSet, null);
		}
		return this;
	}

	/**
	 * The source must be a vertex of the matrix; between known vertices with no edge, this returns
	 * null.
	 */
	public Edge getEdge(Vertex source, Vertex target) {
		return this.matrix.get(source).get(target);
	}

	public EdgeMatrix setAtE(Vertex source, Vertex target, String name, int value) {
		// Setting an attribute on an absent edge does nothing and raises no error.
		if (getEdge(source, target) != null) {
			getEdge(source, target).setAttribute(name, value);
		}
		return this;
	}

	public Integer getValE(Vertex source, Vertex target, String name) {
		// Yields null both when there is no edge and when the edge lacks the named attribute.
		Attribute attribute = getEdge(source, target) == null ? null : getEdge(source, target).getAttribute(name);
		if (attribute != null) {
			return attribute.getValue();
		} else {
			return null;
		}
	}

	public EdgeMatrix addVertex(Vertex vertex) {
		// The new row is put before the loop, so the loop also gives it a null cell for the vertex
		// itself, which lets self-loops be stored.
		if (vertices.add(vertex)) {
			this.matrix.put(vertex, new HashMap<Vertex, Edge>());
			for (Map.Entry<Vertex, HashMap<Vertex, Edge>> line : matrix.entrySet()) {
				line.getValue().put(vertex, null);
			}
		}
		return this;
	}

	public EdgeMatrix deleteVertex(Vertex vertex) {
		// Removes the vertex's row and then its column from each remaining row, so any edges into
		// or out of it are dropped as well.
		if (vertices.remove(vertex)) {
			this.matrix.remove(vertex);
			for (Map.Entry<Vertex, HashMap<Vertex, Edge>> line : matrix.entrySet()) {
				line.getValue().remove(vertex);
			}
		}
		return this;
	}

	public EdgeMatrix setAtV(Vertex vertex, String name, int value) {
		// Matches by equals, so a new Vertex with equal identity sets the attribute on the stored
		// instance.
		for (Vertex v : vertices) {
			if (vertex.equals(v)) {
				v.setAttribute(name, value);
			}
		}
		return this;
	}

	public Integer getValV(Vertex vertex, String name) {
		Attribute attribute = null;
		for (Vertex v : vertices) {
			if (vertex.equals(v)) {
				attribute = v.getAttribute(name);
			}
		}
		if (attribute != null) {
			return attribute.getValue();
		} else {
			return null;
		}
	}

	@Override
	public String toString() {
		StringBuilder string = new StringBuilder();
		ArrayList<Vertex> edges = getEdges();
		ArrayList<Vertex> vertices = getVertices();
		// A matrix that has vertices but no edges is still reported as empty.
		if (edges.size() < 1) {
			return "EdgeMatrix { empty }";
		} else {
			string.append("EdgeMatrix {\n");
			for (int i = 0; i < edges.size(); i += 2) {
				HashSet<Attribute> edgeAttrs = getEdge(edges.get(i), edges.get(i+1)).getAttributes();
				String attrList = "";
				for (Attribute attr : edgeAttrs) {
					// An attribute with an empty name prints as its bare value. For example,
					// attributes {"":5, "w":3} give "5, w: 3", in HashSet iteration order.
					if (attr.getName().isEmpty()) {
						attrList += attr.getValue() + ", ";
					} else {
						attrList += attr.getName() + ": " + attr.getValue() + ", ";
					}
				}
				if (!attrList.isEmpty()) {
					// Cuts the trailing ", " left by the loop.
					attrList = attrList.substring(0, attrList.length() - 2);
				}
				string.append("\t" + edges.get(i).getName() + " -> " + edges.get(i+1).getName() + " [label=\"" + attrList + "\"];\n");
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
				// The node id uses the whitespace-free name and the label uses the plain name; the
				// edge lines above use plain names.
				string.append("\t" + vertex.getWSfreeName() + " [label=\"" + vertex.getName() + attrList + "\"];\n");
			}
			string.append("}");
			return string.toString();
		}
	}
}
