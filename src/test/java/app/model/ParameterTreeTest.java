/*
 * Checks how ParameterNode trees build an SQL condition from their parameters' formatters. It also
 * checks how the substrate and numeric parameters enable and disable one another. leaf makes a
 * parameter whose formatter returns a fixed fragment, and node attaches a given filter. The second
 * test installs its tree as ZenteRa's rootNode, which @After clears.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.filter.FilterBase;
import app.filter.PlateThicknessFilter;
import app.filter.SubstrateFilter;

import org.junit.After;
import org.junit.Test;

public class ParameterTreeTest {

    /**
     * The anonymous formatter ignores the parameter and returns the given fragment, so an empty
     * fragment gives a parameter that adds nothing.
     */
    private static ParameterNode leaf(String label, String condition) {
        NumericParameter parameter = new NumericParameter(label, 0, 100, ">=", 0, 0);
        parameter.setFormatter(new FilterBase() {
            @Override
            public String toSql(Parameter p) {
                return condition;
            }
        });
        ParameterNode node = new ParameterNode(label);
        node.setParameter(parameter);
        return node;
    }

    /**
     * The node takes the parameter's label; filter may be null, as for shear and tension below.
     */
    private static ParameterNode node(Parameter parameter, FilterBase filter) {
        parameter.setFormatter(filter);
        ParameterNode node = new ParameterNode(parameter.getLabel());
        node.setParameter(parameter);
        return node;
    }

    @After
    public void dropTree() {
        ZenteRa.getInstance().rootNode = null;
    }

    @Test
    public void conditionJoinsNonEmptyFragmentsInChildOrderSkippingEmptyAndDisabledOnes() {
        ParameterNode root = new ParameterNode("Root");
        ParameterNode environment = new ParameterNode("environment");
        environment.addChild(leaf("umgebung", ""));
        environment.addChild(leaf("zulassung", "(a)"));
        ParameterNode loads = new ParameterNode("loads");
        loads.addChild(leaf("zuglast", "(b)"));
        loads.addChild(leaf("querlast", "(c)"));
        root.addChild(new ParameterNode("empty header"));
        root.addChild(environment);
        root.addChild(loads);

        // Fragments join with AND in depth-first child order. The childless header and the empty
        // umgebung fragment add no term and no extra AND.
        assertEquals("(a) AND (b) AND (c)", root.buildCondition());

        // Disabling zulassung drops (a), and environment, left with only an empty fragment, builds
        // "".
        root.findParameter("zulassung").setEnabled(false);
        assertEquals("(b) AND (c)", root.buildCondition());
        assertEquals("", environment.buildCondition());
    }

    @Test
    public void substrateAboveOneDisablesDistancesAndLoadsWhichLeaveTheCondition() {
        ChoiceParameter substrate = new ChoiceParameter("untergrund");
        substrate.addOption(new ChoiceOption("all", true, -1));
        substrate.addOption(new ChoiceOption("concrete", -1));
        substrate.addOption(new ChoiceOption("brick", -1));
        NumericParameter thickness = new NumericParameter("bauteildicke", 5, 300, ">=", 0, 0);
        NumericParameter shear = new NumericParameter("querlast", 1, 900, "<=", 0, 0);
        NumericParameter tension = new NumericParameter("zuglast", 1, 900, "<=", 0, 0);
        ParameterNode root = new ParameterNode("Root");
        root.addChild(node(substrate, new SubstrateFilter()));
        root.addChild(node(thickness, new PlateThicknessFilter()));
        root.addChild(leaf("randabstand", ""));
        root.addChild(leaf("achsabstand", ""));
        root.addChild(node(shear, null));
        root.addChild(node(tension, null));
        ZenteRa.getInstance().rootNode = root;
        assertSame(tension, ZenteRa.getInstance().findParameter("zuglast"));

        // Only thickness adds a term here; the substrate on its default option, both distances and
        // both loads add none.
        thickness.setValue(120);
        assertEquals("((120 >= bauteildicke) OR (bauteildicke IS null))", root.buildCondition());

        // Selecting option 2 disables thickness, both loads and both distances, so only the
        // substrate term remains.
        substrate.select(2);
        assertFalse(thickness.isEnabled() || shear.isEnabled() || tension.isEnabled()
                || root.findParameter("randabstand").isEnabled() || root.findParameter("achsabstand").isEnabled());
        assertEquals("(((untergrund & 4) > 0) OR (untergrund IS null))", root.buildCondition());

        substrate.select(0);
        assertTrue(thickness.isEnabled() && shear.isEnabled() && tension.isEnabled());
        // With the substrate back on option 0, the loads exclude each other. A value on querlast
        // disables zuglast, and after a reset, a value on zuglast disables querlast.
        shear.setValue(400);
        assertTrue(shear.isEnabled());
        assertFalse(tension.isEnabled());
        shear.reset();
        tension.setValue(400);
        assertFalse(shear.isEnabled());
        assertTrue(tension.isEnabled());
    }
}
