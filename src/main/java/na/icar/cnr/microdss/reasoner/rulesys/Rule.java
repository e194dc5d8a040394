package na.icar.cnr.microdss.reasoner.rulesys;

import it.welletor.elet.contextaddict.microjena.graph.Node;
import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.HashMap;

import na.icar.cnr.microdss.datatypes.xsd.XSDDatatype;
import na.icar.cnr.microdss.graph.Node_Variable;
import na.icar.cnr.microdss.reasoner.TriplePattern;
import na.icar.cnr.microdss.util.List;

/**
 * A rule: body clauses that, once matched, fire the head clauses. The text form is
 * [name: clause clause ... -> clause ...], where a clause is a triple pattern (s p o) or a call
 * name(arg, ...), and a node is a ?variable, a prefix:name, a &lt;uri&gt; or bare absolute URI, a
 * 'literal' with an optional ^^datatype or @language, or a number. Commas between clauses and
 * arguments are optional, and a line starting with # or // is a comment.
 */
public class Rule {

	private static final HashMap<String, String> prefixes = new HashMap<String, String>();

	static {
		prefixes.put("rdf", RDF.NS);
		// Read off one of the project's own types, which also registers its date types for parsing.
		String dateTime = XSDDatatype.XSDdateTime.getURI();
		prefixes.put("xsd", dateTime.substring(0, dateTime.indexOf('#') + 1));
	}

	protected String name;
	protected ClauseEntry[] head;
	protected ClauseEntry[] body;

	public Rule(String name, List head, List body) {
		this.name = name;
		this.head = toArray(head);
		this.body = toArray(body);
	}

	private static ClauseEntry[] toArray(List clauses) {
		ClauseEntry[] array = new ClauseEntry[clauses.size()];
		for (int i = 0; i < array.length; i++)
			array[i] = (ClauseEntry) clauses.get(i);
		return array;
	}

	public String getName() {
		return name;
	}

	public ClauseEntry[] getBody() {
		return body;
	}

	public ClauseEntry[] getHead() {
		return head;
	}

	public ClauseEntry getBodyElement(int i) {
		return body[i];
	}

	public ClauseEntry getHeadElement(int i) {
		return head[i];
	}

	public int bodyLength() {
		return body.length;
	}

	public String toString() {
		StringBuilder text = new StringBuilder("[").append(name == null ? "" : name + ": ");
		for (ClauseEntry clause : body)
			text.append(clause).append(" ");
		text.append("->");
		for (ClauseEntry clause : head)
			text.append(" ").append(clause);
		return text.append("]").toString();
	}

	/**
	 * The rule's name, or the whole rule when it has none.
	 */
	public String toShortString() {
		return name != null ? name : toString();
	}

	public static void addPrefix(String prefix, String namespaceURI) {
		prefixes.put(prefix, namespaceURI);
	}

	public static String getNsPrefixURI(String prefix) {
		return prefixes.get(prefix);
	}

	/**
	 * Parses every rule of the text.
	 */
	public static List parseRules(String text) {
		Parser parser = new Parser(text);
		List rules = new List();
		while (parser.skipBlanks())
			rules.add(parser.rule());
		return rules;
	}

	/**
	 * Parses one node, such as ?x, base:descrizione or http://PelnoTiaOnto#descrizione.
	 */
	public static Node parseNode(String text) {
		return new Parser(text).node();
	}

	public static class ParserException extends RuntimeException {

		private static final long serialVersionUID = 1L;

		public ParserException(String message) {
			super(message);
		}
	}

	private static class Parser {

		private final String text;
		private int at;

		Parser(String text) {
			this.text = text;
		}

		/** Skips blanks, commas and comments; false at the end of the text. */
		boolean skipBlanks() {
			while (at < text.length()) {
				char c = text.charAt(at);
				if (Character.isWhitespace(c) || c == ',')
					at++;
				else if (c == '#' || text.startsWith("//", at))
					while (at < text.length() && text.charAt(at) != '\n')
						at++;
				else
					return true;
			}
			return false;
		}

		private ParserException error(String expected) {
			int line = 1;
			for (int i = 0; i < at && i < text.length(); i++)
				if (text.charAt(i) == '\n')
					line++;
			return new ParserException("Expected " + expected + " on line " + line + " at: "
					+ text.substring(Math.min(at, text.length()), Math.min(at + 40, text.length())));
		}

		private void expect(String token) {
			skipBlanks();
			if (!text.startsWith(token, at))
				throw error("'" + token + "'");
			at += token.length();
		}

		private boolean delimiter(char c) {
			return Character.isWhitespace(c) || c == ',' || c == '(' || c == ')' || c == '[' || c == ']';
		}

		private String word() {
			int start = at;
			while (at < text.length() && !delimiter(text.charAt(at)))
				at++;
			return text.substring(start, at);
		}

		Rule rule() {
			expect("[");
			skipBlanks();
			int start = at;
			String word = word();
			String ruleName = null;
			if (word.endsWith(":") && word.length() > 1)
				ruleName = word.substring(0, word.length() - 1);
			else
				at = start;
			List body = clauses("->");
			List head = clauses("]");
			return new Rule(ruleName, head, body);
		}

		private List clauses(String end) {
			List clauses = new List();
			while (true) {
				if (!skipBlanks())
					throw error("'" + end + "'");
				if (text.startsWith(end, at)) {
					at += end.length();
					return clauses;
				}
				clauses.add(clause());
			}
		}

		private ClauseEntry clause() {
			if (text.charAt(at) == '(') {
				at++;
				Node subject = node();
				Node predicate = node();
				Node object = node();
				expect(")");
				return new TriplePattern(subject, predicate, object);
			}
			String functor = word();
			if (functor.isEmpty())
				throw error("a clause");
			expect("(");
			List args = new List();
			while (skipBlanks() && text.charAt(at) != ')')
				args.add(node());
			expect(")");
			return new Functor(functor, args, BuiltinRegistry.theRegistry);
		}

		Node node() {
			if (!skipBlanks())
				throw error("a node");
			char c = text.charAt(at);
			if (c == '?')
				return new Node_Variable(word());
			if (c == '<') {
				int end = text.indexOf('>', at);
				if (end < 0)
					throw error("'>'");
				String uri = text.substring(at + 1, end);
				at = end + 1;
				return Node.createURI(uri);
			}
			if (c == '\'' || c == '"')
				return literal(c);
			String word = word();
			if (word.isEmpty())
				throw error("a node");
			if (Character.isDigit(c) || ((c == '-' || c == '+') && word.length() > 1)) {
				boolean decimal = word.contains(".") || word.contains("e") || word.contains("E");
				return Node.createLiteral(word, "", decimal ? XSDDatatype.XSDdouble : XSDDatatype.XSDint);
			}
			return Node.createURI(expand(word));
		}

		private Node literal(char quote) {
			StringBuilder lexical = new StringBuilder();
			for (at++; at < text.length() && text.charAt(at) != quote; at++) {
				if (text.charAt(at) == '\\' && at + 1 < text.length())
					at++;
				lexical.append(text.charAt(at));
			}
			if (at >= text.length())
				throw error("the closing " + quote);
			at++;
			if (text.startsWith("^^", at)) {
				at += 2;
				String datatypeURI = text.charAt(at) == '<' ? node().getURI() : expand(word());
				it.welletor.elet.contextaddict.microjena.datatypes.xsd.XSDDatatype datatype = XSDDatatype.forURI(datatypeURI);
				if (datatype == null)
					throw error("a known datatype, not " + datatypeURI);
				return Node.createLiteral(lexical.toString(), "", datatype);
			}
			String language = "";
			if (text.startsWith("@", at)) {
				at++;
				language = word();
			}
			return Node.createLiteral(lexical.toString(), language, null);
		}

		/** A prefix:name with a known prefix becomes its URI; any other word is taken as a URI. */
		private String expand(String word) {
			int colon = word.indexOf(':');
			String namespace = colon < 0 ? null : prefixes.get(word.substring(0, colon));
			return namespace == null ? word : namespace + word.substring(colon + 1);
		}

	}
}
