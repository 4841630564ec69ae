/*
 * An edge joins a source vertex to a target vertex and carries a set of named int attributes,
 * where setting a name either updates the attribute found by a linear scan or adds a new one.
 */
package tallavia;

import java.util.HashSet;

/**
 * An edge from source to target, as held in a cell of EdgeMatrix.
 */
public class Edge {
	private Vertex source;
	private Vertex target;
	private HashSet<Attribute> attributes;

	public Edge(Vertex source, Vertex target) {
		this.source = source;
		this.target = target;
		this.attributes = new HashSet<Attribute>();
	}

	public Vertex getSource() {
		return source;
	}

	public Vertex getTarget() {
		return target;
	}

	/**
	 * Names stay unique only because this looks up the name first; Attribute does not override
	 * equals, so the set alone would keep duplicates.
	 */
	public void setAttribute(String name, int value) {
		Attribute attribute = getAttribute(name);
		if (attribute != null) {
			attribute.setValue(value);
		} else {
			attributes.add(new Attribute(name, value));
		}
	}

	public Attribute getAttribute(String name) {
		for (Attribute attribute : attributes) {
			if (attribute.getName().equals(name)) {
				return attribute;
			}
		}
		return null;
	}

	public HashSet<Attribute> getAttributes() {
		return attributes;
	}
}
