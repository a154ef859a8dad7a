/*
 * Holds nine lists of strings, one per selection step or property, whose names match, letter for
 * letter, the entries GlueRequest puts in its wantedFields lists. Values go in through setters
 * that return the same instance, so calls can be chained, and come out through getters that hand
 * back the stored list itself. equals and hashCode read the same nine fields in the same order, so
 * equal instances always hash alike, and toString prints them in that order too.
 */
package com.torlera.core.models.services;

import java.util.List;

public class GlueOptionsResponse {

    /**
     * No field is initialised, so each list stays null until its setter runs; the getters, equals,
     * hashCode and toString all accept null fields.
     */
    private List<String> Elastizitaet;
    private List<String> Fixierung;
    private List<String> Flaechen;
    private List<String> Material1;
    private List<String> Material2;
    private List<String> Materialgruppe1;
    private List<String> Materialgruppe2;
    private List<String> Spaltfuellung;
    private List<String> Temperatur;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The getClass comparison, rather than instanceof, means an instance of a subclass is
        // never equal to one of this class, which keeps equals symmetric.
        if (other == null || GlueOptionsResponse.this.getClass() != other.getClass()) return false;
        GlueOptionsResponse that = (GlueOptionsResponse) other;
        // A field pair matches when both are null or when List.equals accepts them, which compares
        // element by element in order, so [a, b] and [b, a] differ; the first mismatch returns
        // false at once.
        if (Materialgruppe1 != null ? !Materialgruppe1.equals(that.Materialgruppe1) : that.Materialgruppe1 != null)
            return false;
        if (Material1 != null ? !Material1.equals(that.Material1) : that.Material1 != null) return false;
        if (Materialgruppe2 != null ? !Materialgruppe2.equals(that.Materialgruppe2) : that.Materialgruppe2 != null)
            return false;
        if (Material2 != null ? !Material2.equals(that.Material2) : that.Material2 != null) return false;
        if (Temperatur != null ? !Temperatur.equals(that.Temperatur) : that.Temperatur != null) return false;
        if (Fixierung != null ? !Fixierung.equals(that.Fixierung) : that.Fixierung != null) return false;
        if (Spaltfuellung != null ? !Spaltfuellung.equals(that.Spaltfuellung) : that.Spaltfuellung != null)
            return false;
        if (Flaechen != null ? !Flaechen.equals(that.Flaechen) : that.Flaechen != null) return false;
        return Elastizitaet != null ? Elastizitaet.equals(that.Elastizitaet) : that.Elastizitaet == null;
    }

    public List<String> getElastizitaet() {
        return Elastizitaet;
    }

    public List<String> getFixierung() {
        return Fixierung;
    }

    public List<String> getFlaechen() {
        return Flaechen;
    }

    public List<String> getMaterial1() {
        return Material1;
    }

    public List<String> getMaterial2() {
        return Material2;
    }

    public List<String> getMaterialgruppe1() {
        return Materialgruppe1;
    }

    public List<String> getMaterialgruppe2() {
        return Materialgruppe2;
    }

    public List<String> getSpaltfuellung() {
        return Spaltfuellung;
    }

    public List<String> getTemperatur() {
        return Temperatur;
    }

    @Override
    public int hashCode() {
        // Starts from the first field's hash, or 0 for null, then for each later field multiplies
        // by 31 and adds that field's hash. With all nine null every step adds 0 and the result is
        // 0; with only Material1 set to a list of hash h the result is h * 31^7 in int arithmetic,
        // where overflow wraps.
        int result = Materialgruppe1 != null ? Materialgruppe1.hashCode() : 0;
        result = 31 * result + (Material1 != null ? Material1.hashCode() : 0);
        result = 31 * result + (Materialgruppe2 != null ? Materialgruppe2.hashCode() : 0);
        result = 31 * result + (Material2 != null ? Material2.hashCode() : 0);
        result = 31 * result + (Temperatur != null ? Temperatur.hashCode() : 0);
        result = 31 * result + (Fixierung != null ? Fixierung.hashCode() : 0);
        result = 31 * result + (Spaltfuellung != null ? Spaltfuellung.hashCode() : 0);
        result = 31 * result + (Flaechen != null ? Flaechen.hashCode() : 0);
        result = 31 * result + (Elastizitaet != null ? Elastizitaet.hashCode() : 0);
        return result;
    }

    /**
     * Each setter stores the given list reference as is and returns this, so a response can be
     * filled in one chained expression such as new
     * GlueOptionsResponse().setTemperatur(t).setFlaechen(f).
     */
    public GlueOptionsResponse setElastizitaet(List<String> elastizitaet) {
        Elastizitaet = elastizitaet;
        return this;
    }

    public GlueOptionsResponse setFixierung(List<String> fixierung) {
        Fixierung = fixierung;
        return this;
    }

    public GlueOptionsResponse setFlaechen(List<String> flaechen) {
        Flaechen = flaechen;
        return this;
    }

    public GlueOptionsResponse setMaterial1(List<String> material1) {
        Material1 = material1;
        return this;
    }

    public GlueOptionsResponse setMaterial2(List<String> material2) {
        Material2 = material2;
        return this;
    }

    public GlueOptionsResponse setMaterialgruppe1(List<String> materialgruppe1) {
        Materialgruppe1 = materialgruppe1;
        return this;
    }

    public GlueOptionsResponse setMaterialgruppe2(List<String> materialgruppe2) {
        Materialgruppe2 = materialgruppe2;
        return this;
    }

    public GlueOptionsResponse setSpaltfuellung(List<String> spaltfuellung) {
        Spaltfuellung = spaltfuellung;
        return this;
    }

    public GlueOptionsResponse setTemperatur(List<String> temperatur) {
        Temperatur = temperatur;
        return this;
    }

    /**
     * Lists print through their own toString, and a null field prints as null.
     */
    @Override
    public String toString() {
        return "GlueOptionsResponse{" +
            "Materialgruppe1=" + Materialgruppe1 +
            ", Material1=" + Material1 +
            ", Materialgruppe2=" + Materialgruppe2 +
            ", Material2=" + Material2 +
            ", Temperatur=" + Temperatur +
            ", Fixierung=" + Fixierung +
            ", Spaltfuellung=" + Spaltfuellung +
            ", Flaechen=" + Flaechen +
            ", Elastizitaet=" + Elastizitaet +
            '}';
    }
}
