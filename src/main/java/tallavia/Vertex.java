package tallavia;

import java.util.HashSet;

/**
 * A vertex is known by its name: two vertices with the same name are equal and hash alike.
 */
public class Vertex {
	private String name;
	private HashSet<Attribute> attributes;

	public Vertex(String name) {
		this.name = name;
		this.attributes = new HashSet<Attribute>();
	}

	public String getName() {
		return name;
	}

	/**
	 * The name without whitespace, used as the DOT node id.
	 */
	public String getWSfreeName() {
		return name.replaceAll("\\s", "");
	}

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

	@Override
	public boolean equals(Object object) {
		return object instanceof Vertex && name.equals(((Vertex) object).name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}
}
