/*
 * Tests the rule parser: how rule text turns into body and head elements, how nodes and typed
 * literals are built, and how malformed text is refused. Rule.parseRules either returns the parsed
 * rules or throws Rule.ParserException. For the same malformed text,
 * KnowledgeManager.importRuleSet returns an empty result instead of throwing.
 */
package na.icar.cnr.microdss.reasoner.rulesys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.welletor.elet.contextaddict.microjena.graph.Node;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import na.icar.cnr.microdss.datatypes.xsd.XSDDatatype;
import na.icar.cnr.microdss.reasoner.TriplePattern;
import pelnotia.reasoner.KnowledgeManager;

@RunWith(RobolectricTestRunner.class)
public class RuleParserTest {

    @Test
    public void ruleTextBecomesPatternsBuiltinsAndHeadActions() {
        Rule.addPrefix("base", KnowledgeManager.baseOntoNS);
        // The leading "# a comment" line yields no rule, so get(0) is the bracketed rule. A full
        // URI in angle brackets also works as a predicate.
        Rule rule = (Rule) Rule.parseRules("# a comment\n[Porzione: (?s rdf:type base:StatoWellness) "
                + "(?s base:fabbisognoCaloricoWellness '2600'^^xsd:integer), (?p base:quantita ?q) greaterThan(?q, 99.5) "
                + "-> makeInstance(?s base:contieneAlert base:Alert ?a) (?a <http://PelnoTiaOnto#descrizione> 'troppo')]").get(0);

        assertEquals("Porzione", rule.toShortString());
        // There are four body elements, three triple patterns and the greaterThan test; the comma
        // between patterns adds none.
        assertEquals(4, rule.bodyLength());
        TriplePattern type = (TriplePattern) rule.getBodyElement(0);
        assertEquals("?s", type.getSubject().getName());
        assertEquals("http://www.w3.org/1999/02/22-rdf-syntax-ns#type", type.getPredicate().getURI());
        assertEquals("http://PelnoTiaOnto#StatoWellness", type.getObject().getURI());
        Node band = ((TriplePattern) rule.getBodyElement(1)).getObject();
        assertSame(XSDDatatype.XSDinteger, band.getLiteralDatatype());
        // '2600'^^xsd:integer keeps the XSD integer datatype and gives the value 2600, which
        // compares equal to the boxed int.
        assertEquals(2600, band.getLiteralValue());

        Functor test = (Functor) rule.getBodyElement(3);
        assertEquals("greaterThan", test.getImplementor().getName());
        // The bare number 99.5 becomes an xsd:double literal.
        assertSame(XSDDatatype.XSDdouble, test.getArgs()[1].getLiteralDatatype());
        Functor make = (Functor) rule.getHeadElement(0);
        assertEquals(4, make.getArgLength());
        // The head functor makeInstance is expected to have no implementor, while greaterThan in
        // the body has one.
        assertNull(make.getImplementor());
        Node text = ((TriplePattern) rule.getHeadElement(1)).getObject();
        assertEquals("troppo", text.getLiteralLexicalForm());
        // A quoted literal without ^^ has no datatype URI.
        assertNull(text.getLiteralDatatypeURI());
    }

    @Test
    public void nodesAreParsedFromVariablesAndBareURIs() {
        assertTrue(Rule.parseNode("?x").isVariable());
        assertEquals("http://PelnoTiaOnto#descrizione", Rule.parseNode("http://PelnoTiaOnto#descrizione").getURI());
    }

    @Test
    public void brokenRulesAreRefusedAndTheImportKeepsNone() {
        // The four texts are: a rule with no closing bracket, a two-node pattern with an empty
        // head, a literal typed by a URI outside XSD, and a pattern with no rule brackets.
        String[] broken = {"[r1: (?a ?b ?c) -> (?a ?b ?c)", "[r2: (?a ?b) -> ]", "[r3: (?a ?b 'x'^^<http://example.org/type>) -> ]", "(?a ?b ?c)"};
        for (String text : broken) {
            try {
                Rule.parseRules(text);
                fail(text);
            } catch (Rule.ParserException expected) {
                // The test would error if importRuleSet threw here, so it must return an empty
                // result.
                assertEquals(0, KnowledgeManager.importRuleSet(text).size());
            }
        }
    }
}
