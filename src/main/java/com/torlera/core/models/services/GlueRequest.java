/*
 * Builds the request objects for a step-by-step selection: each static factory picks one private
 * constructor, which records an action name, copies the choices made so far into a SelectedValues
 * holder and fixes wantedFields to what the next step asks for. The steps run Materialgruppe1,
 * Material1, Materialgruppe2, Material2, then five property fields, then product data. All three
 * instance fields are final, so a request cannot change after its factory returns.
 */
package com.torlera.core.models.services;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GlueRequest extends MobileManagementServiceRequest {

    /**
     * Holder for the choices made so far. Fields whose setter is never called stay null, because
     * each constructor sets only the values it takes. The setters are static and take the target
     * instance as their first argument.
     */
    class SelectedValues {
        private String Elastizitaet;
        private String Fixierung;
        private String Flaechen;
        private String Spaltfuellung;
        private String Temperatur;
        private String Materialgruppe1 = null;
        private String Material1 = null;
        private String Materialgruppe2 = null;
        private String Material2 = null;

        static void setElastizitaet(SelectedValues selectedValues, String elastizitaet) {
            selectedValues.Elastizitaet = elastizitaet;
        }

        static void setFixierung(SelectedValues selectedValues, String fixierung) {
            selectedValues.Fixierung = fixierung;
        }

        static void setFlaechen(SelectedValues selectedValues, String flaechen) {
            selectedValues.Flaechen = flaechen;
        }

        static void setMaterial1(SelectedValues selectedValues, String material1) {
            selectedValues.Material1 = material1;
        }

        static void setMaterial2(SelectedValues selectedValues, String material2) {
            selectedValues.Material2 = material2;
        }

        static void setMaterialgruppe1(SelectedValues selectedValues, String materialgruppe1) {
            selectedValues.Materialgruppe1 = materialgruppe1;
        }

        static void setMaterialgruppe2(SelectedValues selectedValues, String materialgruppe2) {
            selectedValues.Materialgruppe2 = materialgruppe2;
        }

        static void setSpaltfuellung(SelectedValues selectedValues, String spaltfuellung) {
            selectedValues.Spaltfuellung = spaltfuellung;
        }

        static void setTemperatur(SelectedValues selectedValues, String temperatur) {
            selectedValues.Temperatur = temperatur;
        }
    }

    /**
     * One of GetOptions, GetResultCount or GetResultData, depending on which factory built the
     * request.
     */
    private final String action;

    private final SelectedValues selectedValues = new SelectedValues();

    /**
     * Set once by each constructor to a list from Collections.singletonList or Arrays.asList;
     * neither list allows add or remove, and the singleton list also rejects set.
     */
    private final List<String> wantedFields;

    /**
     * Picks the constructor from which trailing values are non-null, so a count request carries
     * the same selection and wantedFields as the options request for that step. For example
     * createCount(g1, m1, null, null) takes the last branch and sends wantedFields
     * [Materialgruppe2]; createCount(g1, m1, null, m2) still takes the first branch, because only
     * material2 is tested there, and materialgruppe2 is sent as null.
     */
    public static GlueRequest createCount(String materialgruppe1, String material1, String materialgruppe2, String material2) {
        if (material2 != null)
            return new GlueRequest("GetResultCount", materialgruppe1, material1, materialgruppe2, material2);
        else if (materialgruppe2 != null)
            return new GlueRequest("GetResultCount", materialgruppe1, material1, materialgruppe2);
        else
            return new GlueRequest("GetResultCount", materialgruppe1, material1);
    }

    /**
     * Each factory named after a field asks GetOptions for that field's choices and passes only
     * the earlier selections; createMaterialgruppe1 passes none.
     */
    public static GlueRequest createMaterial1(String materialgruppe1) {
        return new GlueRequest("GetOptions", materialgruppe1);
    }

    public static GlueRequest createMaterial2(String materialgruppe1, String material1, String materialgruppe2) {
        return new GlueRequest("GetOptions", materialgruppe1, material1, materialgruppe2);
    }

    public static GlueRequest createMaterialgruppe1() {
        return new GlueRequest("GetOptions");
    }

    public static GlueRequest createMaterialgruppe2(String materialgruppe1, String material1) {
        return new GlueRequest("GetOptions", materialgruppe1, material1);
    }

    /**
     * With all four material values set, the options step moves on to the five property lists.
     */
    public static GlueRequest createProperties(String materialgruppe1, String material1, String materialgruppe2, String material2) {
        return new GlueRequest("GetOptions", materialgruppe1, material1, materialgruppe2, material2);
    }

    /**
     * Any of the five properties may be null; the constructor then leaves it unset instead of
     * assigning it.
     */
    public static GlueRequest createResults(String materialgruppe1, String material1, String materialgruppe2, String material2, String temperatur, String fixierung, String spaltfuellung, String flaechen, String elastizitaet) {
        return new GlueRequest("GetResultData", materialgruppe1, material1, materialgruppe2, material2, temperatur, fixierung, spaltfuellung, flaechen, elastizitaet);
    }

    /**
     * The constructors differ only in how many leading selections they copy; the number of
     * arguments alone decides wantedFields, whatever the action is.
     */
    private GlueRequest(String action) {
        this.action = action;
        wantedFields = Collections.singletonList("Materialgruppe1");
    }

    private GlueRequest(String action, String materialgruppe1) {
        this.action = action;
        SelectedValues.setMaterialgruppe1(selectedValues, materialgruppe1);
        wantedFields = Collections.singletonList("Material1");
    }

    private GlueRequest(String action, String materialgruppe1, String material1) {
        this.action = action;
        SelectedValues.setMaterialgruppe1(selectedValues, materialgruppe1);
        SelectedValues.setMaterial1(selectedValues, material1);
        wantedFields = Collections.singletonList("Materialgruppe2");
    }

    private GlueRequest(String action, String materialgruppe1, String material1, String materialgruppe2) {
        this.action = action;
        SelectedValues.setMaterialgruppe1(selectedValues, materialgruppe1);
        SelectedValues.setMaterial1(selectedValues, material1);
        SelectedValues.setMaterialgruppe2(selectedValues, materialgruppe2);
        wantedFields = Collections.singletonList("Material2");
    }

    private GlueRequest(String action, String materialgruppe1, String material1, String materialgruppe2, String material2) {
        this.action = action;
        SelectedValues.setMaterialgruppe1(selectedValues, materialgruppe1);
        SelectedValues.setMaterial1(selectedValues, material1);
        SelectedValues.setMaterialgruppe2(selectedValues, materialgruppe2);
        SelectedValues.setMaterial2(selectedValues, material2);
        wantedFields = Arrays.asList("Temperatur", "Fixierung", "Spaltfuellung", "Flaechen", "Elastizitaet");
    }

    private GlueRequest(String action, String materialgruppe1, String material1, String materialgruppe2, String material2, String temperatur, String fixierung, String spaltfuellung, String flaechen, String elastizitaet) {
        this.action = action;
        SelectedValues.setMaterialgruppe1(selectedValues, materialgruppe1);
        SelectedValues.setMaterial1(selectedValues, material1);
        SelectedValues.setMaterialgruppe2(selectedValues, materialgruppe2);
        SelectedValues.setMaterial2(selectedValues, material2);
        // Each property setter runs only for a non-null value, so an omitted property keeps its
        // initial null in SelectedValues.
        if (temperatur != null) SelectedValues.setTemperatur(selectedValues, temperatur);
        if (fixierung != null) SelectedValues.setFixierung(selectedValues, fixierung);
        if (spaltfuellung != null) SelectedValues.setSpaltfuellung(selectedValues, spaltfuellung);
        if (flaechen != null) SelectedValues.setFlaechen(selectedValues, flaechen);
        if (elastizitaet != null) SelectedValues.setElastizitaet(selectedValues, elastizitaet);
        // These five names match the fields of GlueProductResponse.
        wantedFields = Arrays.asList("Produktname", "Farbe", "Artikelnummer", "Produktbild", "Inhaltsgewicht");
    }
}
