/*
 * Holds five strings describing one product, named exactly like the five entries GlueRequest asks
 * for in its GetResultData form. Setters return the same instance for chaining, and equals,
 * hashCode and toString all visit the fields in the same order, Produktname first.
 */
package com.torlera.core.models.services;

public class GlueProductResponse {

    /**
     * All fields start as null and stay so until set; each getter returns the stored string
     * unchanged.
     */
    private String Artikelnummer;
    private String Produktname;
    private String Farbe;
    private String Inhaltsgewicht;
    private String Produktbild;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // getClass keeps subclasses unequal; the fields compare with String.equals, so case and
        // whitespace matter, and two nulls count as equal.
        if (other == null || GlueProductResponse.this.getClass() != other.getClass()) return false;
        GlueProductResponse that = (GlueProductResponse) other;
        if (Produktname != null ? !Produktname.equals(that.Produktname) : that.Produktname != null) return false;
        if (Farbe != null ? !Farbe.equals(that.Farbe) : that.Farbe != null) return false;
        if (Artikelnummer != null ? !Artikelnummer.equals(that.Artikelnummer) : that.Artikelnummer != null)
            return false;
        if (Produktbild != null ? !Produktbild.equals(that.Produktbild) : that.Produktbild != null) return false;
        return Inhaltsgewicht != null ? Inhaltsgewicht.equals(that.Inhaltsgewicht) : that.Inhaltsgewicht == null;
    }

    public String getArtikelnummer() {
        return Artikelnummer;
    }

    public String getFarbe() {
        return Farbe;
    }

    public String getInhaltsgewicht() {
        return Inhaltsgewicht;
    }

    public String getProduktbild() {
        return Produktbild;
    }

    public String getProduktname() {
        return Produktname;
    }

    @Override
    public int hashCode() {
        // Same 31-based fold, in the same order as equals. With only Produktname set to "A" (hash
        // 65), the four later null fields each multiply by 31 and add 0, giving 65 * 923521 =
        // 60028865.
        int result = Produktname != null ? Produktname.hashCode() : 0;
        result = 31 * result + (Farbe != null ? Farbe.hashCode() : 0);
        result = 31 * result + (Artikelnummer != null ? Artikelnummer.hashCode() : 0);
        result = 31 * result + (Produktbild != null ? Produktbild.hashCode() : 0);
        result = 31 * result + (Inhaltsgewicht != null ? Inhaltsgewicht.hashCode() : 0);
        return result;
    }

    public GlueProductResponse setArtikelnummer(String artikelnummer) {
        Artikelnummer = artikelnummer;
        return this;
    }

    public GlueProductResponse setFarbe(String farbe) {
        Farbe = farbe;
        return this;
    }

    public GlueProductResponse setInhaltsgewicht(String inhaltsgewicht) {
        Inhaltsgewicht = inhaltsgewicht;
        return this;
    }

    public GlueProductResponse setProduktbild(String produktbild) {
        Produktbild = produktbild;
        return this;
    }

    public GlueProductResponse setProduktname(String produktname) {
        Produktname = produktname;
        return this;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null'.
        return "GlueProductResponse{" +
            "Produktname='" + Produktname + '\'' +
            ", Farbe='" + Farbe + '\'' +
            ", Artikelnummer='" + Artikelnummer + '\'' +
            ", Produktbild='" + Produktbild + '\'' +
            ", Inhaltsgewicht='" + Inhaltsgewicht + '\'' +
            '}';
    }
}
