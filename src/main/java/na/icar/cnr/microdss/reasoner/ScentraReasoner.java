/*
 * Runs forward-chaining inference over a list of triples. Each rule body is made of triple
 * patterns and functor tests; it is matched against the facts, and every rule whose body matches
 * has its head patterns filled in as new triples. reasons() repeats rounds until nothing new is
 * derived. In each round every rule is matched against the current facts before any rule fires,
 * and the derived patterns are then appended to facts. Matches live in the inner
 * conditionsMatchInfo as a table with one column of values per variable, where row k across all
 * columns is one consistent binding; joining, functor filtering and head instantiation all walk
 * these rows by index.
 */
package na.icar.cnr.microdss.reasoner;

import it.welletor.elet.contextaddict.microjena.graph.Node;
import it.welletor.elet.contextaddict.microjena.graph.Triple;
import it.welletor.elet.contextaddict.microjena.ontology.OntModel;
import it.welletor.elet.contextaddict.microjena.rdf.model.Property;
import it.welletor.elet.contextaddict.microjena.rdf.model.RDFNode;
import it.welletor.elet.contextaddict.microjena.rdf.model.Resource;
import it.welletor.elet.contextaddict.microjena.rdf.model.Statement;
import it.welletor.elet.contextaddict.microjena.rdf.model.impl.StatementImpl;
import it.welletor.elet.contextaddict.microjena.util.Iterator;

import na.icar.cnr.microdss.rdf.model.ModelFactory;
import na.icar.cnr.microdss.reasoner.rulesys.ClauseEntry;
import na.icar.cnr.microdss.reasoner.rulesys.Functor;
import na.icar.cnr.microdss.reasoner.rulesys.Rule;
import na.icar.cnr.microdss.util.List;

public class ScentraReasoner {

    /*the list of the facts occurring into the knowledge base*/
    List facts;

    /*the list of the rules*/
    List rules;

    /*list of the facts inferred through the application of the rules*/
    List inferred;

    /*
     *an inner class for containing the data about pertinent values for a rule condition (triple pattern or functor)
     */
    private class conditionsMatchInfo {
        /**
         * Set by the first add or by the rule matcher when a condition holds; cleared when remove
         * leaves no rows.
         */
        boolean matched = false;
        /**
         * For a pattern this is set by the first add; for a functor the matcher sets it when any
         * argument is a variable.
         */
        boolean containsVar = false;
        /**
         * Exactly one of condition and functor is set, as chosen by the constructor and flagged
         * here.
         */
        boolean isFunctor;
        TriplePattern condition;
        Functor functor;
        /**
         * Variable nodes, one per column; the position p of a variable selects its column
         * values.get(p).
         */
        List var;
        /**
         * List of columns; add appends to one column only, so callers keep the columns at equal
         * length by adding one value to each column per row.
         */
        List values;

        /**
         * Empty table used as an accumulator (the join result and the rule result) that gains
         * columns only through add.
         */
        public conditionsMatchInfo() {
            isFunctor = false;
            condition = null;
            functor = null;
            var = null;
            values = null;
        }

        /**
         * Used for pattern antecedents; columns appear only as add is called for matching facts.
         */
        public conditionsMatchInfo(TriplePattern condition) {
            isFunctor = false;
            functor = null;
            var = null;
            values = null;
            this.condition = condition;
        }

        /**
         * Used for functor antecedents, which never receive columns of their own and are tested
         * against the joined rows instead.
         */
        public conditionsMatchInfo(Functor functor) {
            isFunctor = true;
            condition = null;
            this.functor = functor;
            var = null;
            values = null;
        }

        /**
         * Reads the row count from the first column, so it assumes all columns are equally long;
         * an unmatched table reports zero.
         */
        public int getMatchesNumber() {
            return matched ? ((List) values.get(0)).size() : 0;
        }

        /**
         * Appends value to the variable's column, creating the column on first use; the first call
         * also creates both lists and marks the table as matched and holding variables. Example:
         * add(?x,a), add(?y,1), add(?x,b) leaves ?x [a,b] and ?y [1].
         */
        public void add(Node variable, Node value) {
            if (var == null) {
                var = new List();
                values = new List();
                containsVar = true;
                matched = true;
            }

            int index = var.indexOf(variable);
            if (index != -1) {
                List l = (List) values.get(index);
                l.add(value);
            } else {
                var.add(variable);
                List l = new List();
                l.add(value);
                values.add(l);
            }
        }

        /**
         * Drops row indexValue from every column long enough to hold it, keeping the rows aligned;
         * once the first column is empty both flags are cleared, so the table reads as unmatched.
         */
        public void remove(int indexValue) {
            for (int i = 0; i < var.size(); i++) {
                List l = (List) values.get(i);
                if (indexValue < l.size()) {
                    l.remove(indexValue);
                }
            }
            if (getMatchesNumber() == 0) {
                containsVar = false;
                matched = false;
            }
        }

        /**
         * Returns the live column for the variable, or null when no columns exist yet or the
         * variable has none.
         */
        public List getValues(Node variable) {
            int index = var == null ? -1 : var.indexOf(variable);
            return (index != -1 ? (List) values.get(index) : null);
        }

        /**
         * Rebuilds one ground pattern per row by replacing each variable position of condition
         * with that row's value and copying constant positions; returns null when no columns
         * exist. It reads condition, so it applies to pattern tables only.
         */
        public List getAsTriplePatternList() {
            if (var != null && var.size() > 0) {
                List list = new List();

                for (int i = 0; i < getMatchesNumber(); i++) {
                    Node subject;
                    if (condition.getSubject().isVariable()) {
                        subject = (Node) getValues(condition.getSubject()).get(i);
                    } else {
                        subject = condition.getSubject();
                    }

                    Node predicate;
                    if (condition.getPredicate().isVariable()) {
                        predicate = (Node) getValues(condition.getPredicate()).get(i);
                    } else {
                        predicate = condition.getPredicate();
                    }

                    Node object;
                    if (condition.getObject().isVariable()) {
                        object = (Node) getValues(condition.getObject()).get(i);
                    } else {
                        object = condition.getObject();
                    }

                    TriplePattern pattern = new TriplePattern(subject, predicate, object);
                    list.add(pattern);
                }
                return list;
            }
            return null;
        }


    }

    /**
     * Leaves facts and rules null, so reasons() does nothing until both setters have been called.
     */
    public ScentraReasoner() {
        facts = null;
        rules = null;
        inferred = null;
    }

    /**
     * Copies every triple of the model's graph into a new facts list; rules must still be supplied
     * through setRules before reasoning.
     */
    public ScentraReasoner(OntModel model) {
        this.facts = new List();
        Iterator it = model.getGraph().find(Triple.ANY);
        while (it.hasNext()) {
            facts.add(it.next());
        }

        this.rules = null;
        this.inferred = null;
    }

    public ScentraReasoner(OntModel model, List rules) {
        this.facts = new List();
        Iterator it = model.getGraph().find(Triple.ANY);
        while (it.hasNext()) {
            facts.add(it.next());
        }
        this.rules = rules;
        this.inferred = null;
    }

    /**
     * Stores the given lists themselves, so reasons() appends derived triples to the caller's
     * facts list.
     */
    public ScentraReasoner(List facts, List rules) {
        this.facts = facts;
        this.rules = rules;
        this.inferred = null;
    }

    public void setFacts(List facts) {
        this.facts = facts;
    }

    public void setRules(List rules) {
        this.rules = rules;
    }

    /**
     * Returns true when at least one constant position equals the triple's; a pattern of three
     * variables never matches here. Example: (a ?p c) against (a q d) gives true through the
     * subject alone.
     */
    private boolean scentraMatch(TriplePattern pattern, Triple triple) {
        boolean isMatched = false;
        if (!pattern.getSubject().isVariable())
            if (pattern.getSubject().equals(triple.getSubject())) {
                isMatched = true;
            }
        if (!pattern.getPredicate().isVariable())
            if (pattern.getPredicate().equals(triple.getPredicate())) {
                isMatched = true;
            }
        if (!pattern.getObject().isVariable())
            if (pattern.getObject().equals(triple.getObject())) {
                isMatched = true;
            }
        return isMatched;
    }

    /**
     * Returns true only when every constant position equals the triple's, while variables accept
     * anything, so a pattern of three variables matches every triple. Example: (a ?p c) against (a
     * q d) fails on the object.
     */
    private boolean match(TriplePattern pattern, Triple triple) {
        boolean isMatched = true;
        if (!pattern.getSubject().isVariable())
            if (!pattern.getSubject().equals(triple.getSubject())) {
                isMatched = false;
            }
        if (!pattern.getPredicate().isVariable())
            if (!pattern.getPredicate().equals(triple.getPredicate())) {
                isMatched = false;
            }
        if (!pattern.getObject().isVariable())
            if (!pattern.getObject().equals(triple.getObject())) {
                isMatched = false;
            }
        return isMatched;
    }

    /**
     * Returns the facts that satisfy match, in facts order, and an empty list when facts is null.
     */
    private List getTriplesMatched(TriplePattern pattern) {
        List matched = new List();
        List scentraMatched = new List();
        List variables = new List();

        if (facts != null) {
            if (pattern.getSubject().isVariable())
                if (!variables.contains(pattern.getSubject().getName())) {
                    variables.add(pattern.getSubject().getName());
                }
            if (pattern.getPredicate().isVariable())
                if (!variables.contains(pattern.getPredicate().getName())) {
                    variables.add(pattern.getPredicate().getName());
                }
            if (pattern.getObject().isVariable())
                if (!variables.contains(pattern.getObject().getName())) {
                    variables.add(pattern.getObject().getName());
                }

            for (int i = 0; i < facts.size(); i++) {
                Triple triple = (Triple) facts.get(i);
                if (match(pattern, triple)) {
                    matched.add(triple);
                }
                if (scentraMatch(pattern, triple)) {
                    scentraMatched.add(triple);
                }
            }


            return matched;
        }

        return matched;
    }

    /**
     * Joins two condition tables in place on the variables they share. For every pair of rows
     * whose shared variables hold equal values, row i of first and row j of second are appended to
     * fresh tables, so afterwards row k of both belongs to one binding. Example: first ?x [a,b]
     * and second ?x,?y [(a,1),(a,2),(c,3)] become first ?x [a,a] and second ?x [a,a], ?y [1,2].
     */
    private void intersect(conditionsMatchInfo first, conditionsMatchInfo second) {
        // Functors hold no columns and tables without variables have nothing to join, so both are
        // left as they are.
        if (first.isFunctor || second.isFunctor) {
            return;
        }

        if (!first.containsVar || !second.containsVar) {
            return;
        }

        conditionsMatchInfo newFirst = new conditionsMatchInfo(first.condition);
        conditionsMatchInfo newSecond = new conditionsMatchInfo(second.condition);


        // With no shared variable every pair matches, which yields the cross product of the rows.
        for (int i = 0; i < first.getMatchesNumber(); i++) {
            for (int j = 0; j < second.getMatchesNumber(); j++) {
                boolean matches = true;
                for (int p = 0; p < first.var.size(); p++) {
                    Node variable = (Node) first.var.get(p);
                    if (second.var.contains(variable)) {
                        Node firstValue = (Node) first.getValues(variable).get(i);
                        Node secondValue = (Node) second.getValues(variable).get(j);
                        if (!firstValue.equals(secondValue)) {
                            matches = false;
                            break;
                        }
                    }
                }

                if (matches) {
                    for (int p = 0; p < first.var.size(); p++) {
                        Node variable = (Node) first.var.get(p);
                        Node firstValue = (Node) first.getValues(variable).get(i);
                        newFirst.add(variable, firstValue);
                    }

                    for (int p = 0; p < second.var.size(); p++) {
                        Node variable = (Node) second.var.get(p);
                        Node secondValue = (Node) second.getValues(variable).get(j);
                        newSecond.add(variable, secondValue);
                    }
                }
            }
        }

        // When no pair matched, the fresh tables never received an add, so both inputs end with
        // null columns and matched false.
        first.containsVar = newFirst.containsVar;
        first.matched = newFirst.matched;
        first.var = newFirst.var;
        first.values = newFirst.values;

        second.containsVar = newSecond.containsVar;
        second.matched = newSecond.matched;
        second.var = newSecond.var;
        second.values = newSecond.values;
    }

    /*
     *return all the values of the variables pertinent to this rule and the related facts pertinent to those values
     */
    private conditionsMatchInfo getConditionsMatches(Rule rule) {
        // Builds one table per antecedent, joins the pattern tables, then filters the joined rows
        // through the functor tests. The result's matched says whether the rule can fire, and its
        // columns hold one row per body binding for fireRule to use.
        ClauseEntry[] antecedents = rule.getBody();

        //extracts the variables used in the body of the rule
        List variables = extractVariables(antecedents);

        //the information about matching
        conditionsMatchInfo[] infos = new conditionsMatchInfo[antecedents.length];

        for (int i = 0; i < antecedents.length; i++) {
            //if the antecedent is a functor
            if (antecedents[i] instanceof Functor) {

                Functor functor = (Functor) antecedents[i];

                infos[i] = new conditionsMatchInfo(functor);
                // A functor with any variable argument cannot be evaluated yet; it is marked
                // matched here and checked per row after the join.
                for (int j = 0; j < functor.getArgLength(); j++) {
                    if (functor.getArgs()[j].isVariable()) {
                        infos[i].containsVar = true;
                        break;
                    }
                }

                if (!infos[i].containsVar) {
                    // A ground functor is tested once against the facts, and a false result fails
                    // the whole rule.
                    boolean bodyMatches = functor.getImplementor().bodyCall(functor.getArgs(), functor.getArgLength(), facts);
                    infos[i].matched = bodyMatches;
                } else {
                    infos[i].matched = true;
                }


            } else {
                TriplePattern pattern = (TriplePattern) antecedents[i];
                infos[i] = new conditionsMatchInfo(pattern);

                // Each fact that matches the pattern adds one row, with a value for each rule
                // variable occurring in the pattern; a pattern without variables only records that
                // some fact matched.
                for (int f = 0; f < facts.size(); f++) {
                    Triple fact = (Triple) facts.get(f);

                    if (match(pattern, fact)) {
                        for (int p = 0; p < variables.size(); p++) {
                            Node variable = (Node) variables.get(p);

                            // extractValue gives null for variables absent from this pattern, so
                            // only the pattern's own variables get columns.
                            Node value = extractValue(pattern, fact, variable);

                            if (value != null) {
                                infos[i].add(variable, value);
                            }
                        }

                        infos[i].matched = true;
                    }
                }
            }
        }

        conditionsMatchInfo retValue = new conditionsMatchInfo();
        retValue.matched = true;
        //inizializza matched a vero solo se tutti i match.matched sono veri
        for (int i = 0; i < infos.length; i++) retValue.matched = retValue.matched && infos[i].matched;

        if (retValue.matched) {
            logMemory();
            // Conditions with bindings are joined one at a time into a single table, so every
            // column stays aligned with the rows kept so far.
            conditionsMatchInfo joined = null;
            // Example: (?x p ?y) with rows (a,1),(b,2) seeds joined; intersecting with (?y q ?z)
            // rows (1,u),(1,v) keeps ?x [a,a], ?y [1,1], and then the missing ?z column [u,v] is
            // appended.
            for (int i = 0; i < infos.length; i++) {
                if (infos[i].isFunctor || !infos[i].containsVar) {
                    continue;
                }
                if (joined != null) {
                    intersect(joined, infos[i]);
                    // An empty join also leaves infos[i] unmatched, which the loop below turns
                    // into a failed rule.
                    if (!joined.matched) {
                        break;
                    }
                } else {
                    joined = new conditionsMatchInfo();
                }
                for (int p = 0; p < infos[i].var.size(); p++) {
                    Node variable = (Node) infos[i].var.get(p);
                    if (joined.var == null || !joined.var.contains(variable)) {
                        List l = (List) infos[i].values.get(p);
                        for (int k = 0; k < l.size(); k++) {
                            joined.add(variable, (Node) l.get(k));
                        }
                    }
                }
            }
            // Every pattern table with variables now shares the joined columns, so all of them
            // describe the same rows.
            if (joined != null && joined.matched) {
                for (int i = 0; i < infos.length; i++) {
                    if (!infos[i].isFunctor && infos[i].containsVar) {
                        infos[i].var = joined.var;
                        infos[i].values = joined.values;
                    }
                }
            }
            logMemory();
            // Returns at the first unmatched condition; otherwise it copies each column retValue
            // lacks, which after the join means the first pattern table with variables supplies
            // all of them.
            for (int i = 0; i < infos.length; i++) {
                retValue.matched = retValue.matched && infos[i].matched;
                if (!retValue.matched) {
                    return retValue;
                }
                if (!infos[i].isFunctor) {
                    if (!infos[i].containsVar) {
                        continue;
                    }

                    for (int p = 0; p < infos[i].var.size(); p++) {
                        Node variable = (Node) infos[i].var.get(p);
                        if (retValue.var == null || !retValue.var.contains(variable)) {
                            int valuesOfVariable = ((List) infos[i].values.get(p)).size();
                            for (int k = 0; k < valuesOfVariable; k++) {
                                Node value = (Node) ((List) infos[i].values.get(p)).get(k);
                                retValue.add(variable, value);
                            }
                        }
                    }

                    retValue.containsVar = true;
                }
            }

            logMemory();
            // Filters rows through each functor with variables: its arguments are filled from row
            // tripleCont, and a failing row is removed without advancing, so the next row shifts
            // into the same index. Example: ?x [a,b,c] with a test true only for c removes a, then
            // b, and keeps c.
            if (retValue.matched) {
                for (int i = 0; i < infos.length; i++) {
                    if (infos[i].isFunctor && infos[i].containsVar) {
                        int tripleCont = 0;
                        boolean oneMoreTriple = true;
                        while (oneMoreTriple) {
                            oneMoreTriple = false;

                            Node[] functorArgs = new Node[infos[i].functor.getArgLength()];
                            for (int j = 0; j < infos[i].functor.getArgLength(); j++) {
                                Node n = infos[i].functor.getArgs()[j];
                                if (n.isVariable()) {


                                    List val = retValue.getValues(n);
                                    // A variable bound by no pattern cannot be tested, so the rule
                                    // fails.
                                    if (val == null) {
                                        retValue.matched = false;
                                        return retValue;
                                    }
                                    functorArgs[j] = (Node) val.get(tripleCont);
                                    //see if there is another one value in the sublist
                                    if (tripleCont < val.size() - 1) {
                                        oneMoreTriple = true;
                                    }
                                } else {
                                    functorArgs[j] = n;
                                }
                            }
                            boolean bodyMatches = infos[i].functor.getImplementor().bodyCall(functorArgs, infos[i].functor.getArgLength(), facts);
                            if (!bodyMatches) {
                                retValue.remove(tripleCont);
                            } else if (oneMoreTriple) {
                                tripleCont++;
                            }
                        }
                    }
                }
            }

            return retValue;
        } else {
            return retValue;
        }
    }

    /**
     * Returns the fact's component at the first position, checked subject, predicate, then object,
     * where the pattern holds this variable, or null if the pattern lacks it.
     */
    private Node extractValue(TriplePattern pattern, Triple fact, Node variable) {
        return pattern.getSubject().equals(variable) ? fact.getSubject() :
                (pattern.getPredicate().equals(variable) ? fact.getPredicate() :
                        (pattern.getObject().equals(variable) ? fact.getObject() : null));
    }

    /**
     * Instantiates each head pattern once per row of info and adds the results to inferred,
     * skipping patterns already present.
     */
    private void fireRule(conditionsMatchInfo info, Rule rule) {
        ClauseEntry[] consequents = rule.getHead();

        for (int i = 0; i < consequents.length; i++) {

            // Only triple-pattern heads add anything to inferred.
            if (consequents[i] instanceof Functor) {
                Functor functor = (Functor) consequents[i];

                if (functor.getName().equals("remove")) {
                    if ((functor.getArgLength() != 2) && functor.getArgLength() == 3) {
                        Node node = functor.getArgs()[0];
                        Node node1 = functor.getArgs()[1];
                        Node node2 = functor.getArgs()[2];

                    }
                }
            } else {
                TriplePattern consequent = (TriplePattern) consequents[i];

                // Walks rows by index; oneMoreTriple is set when any variable column of the head
                // still has a row after tripleCont, so a head with only constants yields exactly
                // one triple. Example: info ?x [a,b] and head (?x type C) add (a type C), then (b
                // type C).
                int tripleCont = 0;
                boolean oneMoreTriple = true;
                while (oneMoreTriple) {
                    oneMoreTriple = false;

                    Node subject;
                    if (consequent.getSubject().isVariable()) {
                        List l = info.getValues(consequent.getSubject());
                        subject = (Node) l.get(tripleCont);
                        if (tripleCont < l.size() - 1)
                            oneMoreTriple = true;
                    } else {
                        subject = consequent.getSubject();
                    }

                    Node predicate;
                    if (consequent.getPredicate().isVariable()) {
                        List l = info.getValues(consequent.getPredicate());
                        predicate = (Node) l.get(tripleCont);
                        if (tripleCont < l.size() - 1)
                            oneMoreTriple = true;
                    } else {
                        predicate = consequent.getPredicate();
                    }

                    Node object;
                    if (consequent.getObject().isVariable()) {
                        List l = info.getValues(consequent.getObject());
                        object = (Node) l.get(tripleCont);
                        if (tripleCont < l.size() - 1)
                            oneMoreTriple = true;
                    } else {
                        object = consequent.getObject();
                    }

                    // Created lazily; reasons and asOntModel treat null as nothing derived yet.
                    if (inferred == null) {
                        inferred = new List();
                    }

                    TriplePattern pattern = new TriplePattern(subject, predicate, object);
                    // contains relies on TriplePattern equality, so a pattern derived earlier or
                    // by another rule is kept only once.
                    if (!inferred.contains(pattern))
                        inferred.add(pattern);
                    if (oneMoreTriple)
                        tripleCont++;
                }
            }
        }
    }

    /**
     * Collects the distinct variable nodes of the triple-pattern clauses in order of first
     * appearance, subject before predicate before object; functor arguments are skipped, so a
     * variable used only in a functor gets no column.
     */
    private List extractVariables(ClauseEntry[] clauses) {
        List variables = new List();

        for (int i = 0; i < clauses.length; i++) {
            if (clauses[i] instanceof TriplePattern) {
                TriplePattern pattern = (TriplePattern) clauses[i];

                if (pattern.getSubject().isVariable())
                    if (!variables.contains(pattern.getSubject())) {
                        variables.add(pattern.getSubject());
                    }
                if (pattern.getPredicate().isVariable())
                    if (!variables.contains(pattern.getPredicate())) {
                        variables.add(pattern.getPredicate());
                    }
                if (pattern.getObject().isVariable())
                    if (!variables.contains(pattern.getObject())) {
                        variables.add(pattern.getObject());
                    }
            }
        }

        return variables;
    }

    /**
     * Requests garbage collection repeatedly, then prints the heap bytes in use to standard
     * output; reasons and getConditionsMatches call it between phases, so each call adds one
     * output line.
     */
    public void logMemory() {
        Runtime.getRuntime().gc();
        Runtime.getRuntime().gc();
        Runtime.getRuntime().gc();
        Runtime.getRuntime().gc();
        System.gc();
        System.gc();
        System.gc();
        System.gc();
        System.out.println(Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory());
    }

    /**
     * Builds a new ontology model for languageURI holding only the derived triples, not the
     * original facts; returns null when nothing has been derived yet.
     */
    public OntModel asOntModel(String languageURI) {
        OntModel model = ModelFactory.createOntologyModel(languageURI);

        List stmt;
        RDFNode object;
        Statement statement;
        Resource subject;
        Property property;

        if (inferred != null) {
            stmt = new List();

            for (int i = 0; i < inferred.size(); i++) {
                // Subjects and predicates are looked up by URI, so they must be URI nodes; objects
                // may also be literals, rebuilt from their value and datatype.
                subject = model.getResource(((TriplePattern) inferred.get(i)).getSubject().getURI());
                property = model.getProperty(((TriplePattern) inferred.get(i)).getPredicate().getURI());
                Node n = ((TriplePattern) inferred.get(i)).getObject();

                if (n.isLiteral()) {
                    object = model.createTypedLiteral(n.getLiteralValue(), n.getLiteralDatatype());
                } else {
                    object = model.getResource(n.getURI());
                }

                statement = new StatementImpl(subject, property, object);
                stmt.add(statement);
            }

            for (int i = 0; i < stmt.size(); i++) {
                model.add((Statement) stmt.get(i));
            }

            return model;
        } else {
            return null;
        }
    }

    /**
     * Repeats rounds until one adds no new fact. In each round every rule is matched against the
     * current facts before any rule fires, so triples derived in a round reach rule bodies only in
     * the next round.
     */
    public void reasons() {
        boolean newKnowledge = true;
        while (newKnowledge) {
            newKnowledge = false;
            // With facts or rules unset nothing is matched, and since inferred is then still null
            // the loop ends after one pass.
            if (facts != null && rules != null) {
                conditionsMatchInfo[] infos = new conditionsMatchInfo[rules.size()];
                logMemory();
                // for every rule
                for (int i = 0; i < rules.size(); i++) {
                    infos[i] = getConditionsMatches((Rule) rules.get(i));
                }

                logMemory();

                for (int i = 0; i < rules.size(); i++) {
                    if (infos[i].matched) {
                        fireRule(infos[i], (Rule) rules.get(i));
                    }
                }
                logMemory();
            }
            // inferred keeps the patterns of all rounds, so each round rescans it; only patterns
            // not yet among the facts are appended as Triples, and only such an addition forces
            // another round.
            if (inferred != null) {
                for (int i = 0; i < inferred.size(); i++) {
                    Triple t = ((TriplePattern) inferred.get(i)).asTriple();
                    if (!facts.contains(t)) {
                        facts.add(t);
                        newKnowledge = true;
                    }
                }
            }
        }
    }
}
