/*
 * Carries the article record of an article-data lookup: text fields, packaging and dimension
 * numbers, a price, a flag, and two lists of nested records for media links and group structure.
 * An instance starts empty from the no-argument constructor and is filled through setters, so
 * every field is null, 0 or false until set. Equality and hashing cover every field. They reach
 * into the Structure and ArticleMediaData lists through those classes' own equals and hashCode, so
 * list comparison only works while the nested types keep consistent implementations.
 */
package com.torlera.core.models.services.fendemex;

import java.util.Objects;

import java.util.List;

public class FendeMexGetArticleDataResponse {

    /**
     * Holds one availability-error code as a string. Comparing it with getAvailabilityError()
     * needs exact, case-sensitive equals.
     */
    public static final String AVAILABILITY_ERROR_M3351 = "M3351";

    /**
     * Most field names start with a capital and so differ from the setter parameters, which lets
     * those setters assign without this. Only EAN and structure share a name with their parameter,
     * so setEAN and setStructure must write through this.
     */
    private String ArticleNumber;
    private String AvailabilityError;
    private String Currency;
    private String Designation;
    private String Description;
    private String EAN;
    private String Name;
    private String SizeUnit;
    private String WeightUnit;
    private String SerialNumberProfile;
    /**
     * Primitive members default to 0, 0.0f or false when never set, so an absent value cannot be
     * told apart from a real zero or false.
     */
    private int PackageUnit;
    /**
     * The dimension and weight numbers carry no unit themselves. SizeUnit and WeightUnit hold the
     * unit strings, and nothing here converts between units.
     */
    private float Height;
    private float Length;
    private float Width;
    private float NetWeight;
    private float GrossWeight;

    /**
     * Price is a float, kept apart from the Currency string. A float holds about seven significant
     * digits, so large or finely fractional amounts are rounded when stored.
     */
    private float Price;
    private boolean ChemBanReg;
    /**
     * Both lists stay null when never set. The getters return the stored list object itself, so
     * changes made through it alter this instance and its hashCode.
     */
    private List<ArticleMediaData> MediaData;

    private List<Structure> structure;

    public FendeMexGetArticleDataResponse() {

    }
    
    
    public String getArticleNumber() {
        return ArticleNumber;
    }

    public String getAvailabilityError() {
        return AvailabilityError;
    }

    public String getCurrency() {
        return Currency;
    }

    public String getDescription() {
        return Description;
    }

    public String getDesignation() {
        return Designation;
    }

    public String getEAN() {
        return EAN;
    }

    public float getGrossWeight() {
        return GrossWeight;
    }

    public float getHeight() {
        return Height;
    }

    public float getLength() {
        return Length;
    }

    public List<ArticleMediaData> getMediaData() {
        return MediaData;
    }

    public String getName() {
        return Name;
    }

    public float getNetWeight() {
        return NetWeight;
    }

    public int getPackageUnit() {
        return PackageUnit;
    }

    public float getPrice() {
        return Price;
    }

    public String getSerialNumberProfile() {
        return SerialNumberProfile;
    }

    public String getSizeUnit() {
        return SizeUnit;
    }

    public List<Structure> getStructure() {
        return structure;
    }

    public String getWeightUnit() {
        return WeightUnit;
    }

    public float getWidth() {
        return Width;
    }

    public boolean isChemBanReg() {
        return ChemBanReg;
    }

    public void setArticleNumber(String articleNumber) {
        ArticleNumber = articleNumber;
    }

    public void setAvailabilityError(String availabilityError) {
        AvailabilityError = availabilityError;
    }

    public void setChemBanReg(boolean chemBanReg) {
        ChemBanReg = chemBanReg;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public void setEAN(String EAN) {
        this.EAN = EAN;
    }

    public void setGrossWeight(float grossWeight) {
        GrossWeight = grossWeight;
    }

    public void setHeight(float height) {
        Height = height;
    }

    public void setLength(float length) {
        Length = length;
    }

    /**
     * Stores the caller's list reference without copying, so later edits to that list show up
     * here.
     */
    public void setMediaData(List<ArticleMediaData> mediaData) {
        MediaData = mediaData;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setNetWeight(float netWeight) {
        NetWeight = netWeight;
    }

    public void setPackageUnit(int packageUnit) {
        PackageUnit = packageUnit;
    }

    public void setPrice(float price) {
        Price = price;
    }

    public void setSerialNumberProfile(String serialNumberProfile) {
        SerialNumberProfile = serialNumberProfile;
    }

    public void setSizeUnit(String sizeUnit) {
        SizeUnit = sizeUnit;
    }

    public void setStructure(List<Structure> structure) {
        this.structure = structure;
    }

    public void setWeightUnit(String weightUnit) {
        WeightUnit = weightUnit;
    }

    public void setWidth(float width) {
        Width = width;
    }

    /**
     * Strings are wrapped in single quotes even when null, so a missing value prints as 'null',
     * the same as the text null. Lists print through their own toString, which uses the nested
     * classes' toString for each element.
     */
    @Override
    public String toString() {
        return "FendeMexGetArticleDataResponse{" +
                "ArticleNumber='" + ArticleNumber + '\'' +
                ", AvailabilityError='" + AvailabilityError + '\'' +
                ", Currency='" + Currency + '\'' +
                ", Designation='" + Designation + '\'' +
                ", Description='" + Description + '\'' +
                ", EAN='" + EAN + '\'' +
                ", Name='" + Name + '\'' +
                ", SizeUnit='" + SizeUnit + '\'' +
                ", WeightUnit='" + WeightUnit + '\'' +
                ", SerialNumberProfile='" + SerialNumberProfile + '\'' +
                ", PackageUnit=" + PackageUnit +
                ", Height=" + Height +
                ", Length=" + Length +
                ", Width=" + Width +
                ", NetWeight=" + NetWeight +
                ", GrossWeight=" + GrossWeight +
                ", Price=" + Price +
                ", ChemBanReg=" + ChemBanReg +
                ", MediaData=" + MediaData +
                ", structure=" + structure +
                '}';
    }


    /**
     * The getClass() check, rather than instanceof, makes a subclass instance unequal to a plain
     * one. Float.compare treats two NaN values as equal but 0.0f and -0.0f as different. Lists
     * compare element by element in order, so the same media entries in another order make two
     * objects unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FendeMexGetArticleDataResponse that = (FendeMexGetArticleDataResponse) o;
        return PackageUnit == that.PackageUnit && Float.compare(that.Height, Height) == 0 && Float.compare(that.Length, Length) == 0 && Float.compare(that.Width, Width) == 0 && Float.compare(that.NetWeight, NetWeight) == 0 && Float.compare(that.GrossWeight, GrossWeight) == 0 && Float.compare(that.Price, Price) == 0 && ChemBanReg == that.ChemBanReg && Objects.equals(ArticleNumber, that.ArticleNumber) && Objects.equals(AvailabilityError, that.AvailabilityError) && Objects.equals(Currency, that.Currency) && Objects.equals(Designation, that.Designation) && Objects.equals(Description, that.Description) && Objects.equals(EAN, that.EAN) && Objects.equals(Name, that.Name) && Objects.equals(SizeUnit, that.SizeUnit) && Objects.equals(WeightUnit, that.WeightUnit) && Objects.equals(SerialNumberProfile, that.SerialNumberProfile) && Objects.equals(MediaData, that.MediaData) && Objects.equals(structure, that.structure);
    }

    /**
     * Folds every field that equals compares into one int, multiplying by 31 at each step.
     * Float.floatToIntBits matches Float.compare on NaN and signed zero, and Boolean.hashCode adds
     * 1231 for true or 1237 for false. The field order differs from equals, which is harmless
     * because only the set of fields must agree. Int overflow wraps silently and only spreads the
     * hash.
     */
    @Override
    public int hashCode() {
        int result = Objects.hashCode(ArticleNumber);
        result = 31 * result + Objects.hashCode(AvailabilityError);
        result = 31 * result + Objects.hashCode(Currency);
        result = 31 * result + Objects.hashCode(Designation);
        result = 31 * result + Objects.hashCode(Description);
        result = 31 * result + Objects.hashCode(EAN);
        result = 31 * result + Objects.hashCode(Name);
        result = 31 * result + Objects.hashCode(SizeUnit);
        result = 31 * result + Objects.hashCode(WeightUnit);
        result = 31 * result + Objects.hashCode(SerialNumberProfile);
        result = 31 * result + PackageUnit;
        result = 31 * result + Float.floatToIntBits(Height);
        result = 31 * result + Float.floatToIntBits(Length);
        result = 31 * result + Float.floatToIntBits(Width);
        result = 31 * result + Float.floatToIntBits(NetWeight);
        result = 31 * result + Float.floatToIntBits(GrossWeight);
        result = 31 * result + Float.floatToIntBits(Price);
        result = 31 * result + Boolean.hashCode(ChemBanReg);
        result = 31 * result + Objects.hashCode(MediaData);
        result = 31 * result + Objects.hashCode(structure);
        return result;
    }

    /**
     * One group entry of an article's structure list, made of four independent strings compared by
     * value. None of them is checked or required, and parentID is just a string: nothing here
     * looks it up against another entry's groupID.
     */
    public static class Structure {

        private String groupID;
        private String groupName;
        private String parentID;
        private String mimeSource;

        public Structure() {

        }

        public String getGroupID() {
            return groupID;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getMimeSource() {
            return mimeSource;
        }

        public String getParentID() {
            return parentID;
        }

        public void setGroupID(String groupID) {
            this.groupID = groupID;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setMimeSource(String mimeSource) {
            this.mimeSource = mimeSource;
        }

        public void setParentID(String parentID) {
            this.parentID = parentID;
        }

        @Override
        public String toString() {
            return "Structure{" +
                    "groupID='" + groupID + '\'' +
                    ", groupName='" + groupName + '\'' +
                    ", parentID='" + parentID + '\'' +
                    ", mimeSource='" + mimeSource + '\'' +
                    '}';
        }

        /**
         * Each null-safe check treats two nulls as equal and a null against a non-null as unequal.
         * The method returns false at the first differing field.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Structure structure = (Structure) o;

            if (groupID != null ? !groupID.equals(structure.groupID) : structure.groupID != null)
                return false;
            if (groupName != null ? !groupName.equals(structure.groupName) : structure.groupName != null)
                return false;
            if (parentID != null ? !parentID.equals(structure.parentID) : structure.parentID != null)
                return false;
            return mimeSource != null ? mimeSource.equals(structure.mimeSource) : structure.mimeSource == null;
        }

        /**
         * Null fields add 0, so an entry with every field null hashes to 0. With groupID "a" (hash
         * 97) and the rest null, the steps give 97, 3007, 93217 and 2889727.
         */
        @Override
        public int hashCode() {
            int result = groupID != null ? groupID.hashCode() : 0;
            result = 31 * result + (groupName != null ? groupName.hashCode() : 0);
            result = 31 * result + (parentID != null ? parentID.hashCode() : 0);
            result = 31 * result + (mimeSource != null ? mimeSource.hashCode() : 0);
            return result;
        }
    }

    /**
     * One media link of an article: a type code and a URL, both plain strings compared by value.
     */
    public static class ArticleMediaData {

        /**
         * Package-private codes for the Type field, usable only from classes in this package. Type
         * is a string, so matching needs exact string equality: "1" matches, but " 1" does not.
         */
        static final String TYPE_DETAIL_IMAGE = "1";
        static final String TYPE_DETAIL_IMAGE_2 = "2";
        static final String TYPE_HTML_CATALOGUE_PAGE = "8";
        static final String TYPE_PDF_CATALOGUE_PAGE = "7";
        static final String TYPE_SECURITY_DATA_SHEET = "9";

        /**
         * The capitalised Type lets setType assign without this. setURL needs this. because its
         * parameter has the same name as the field.
         */
        private String Type;
        private String URL;

        public ArticleMediaData() {

        }

        public String getType() {
            return Type;
        }

        public String getURL() {
            return URL;
        }

        public void setType(String type) {
            Type = type;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        @Override
        public String toString() {
            return "ArticleMediaData{" +
                    "Type='" + Type + '\'' +
                    ", URL='" + URL + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ArticleMediaData that = (ArticleMediaData) o;

            if (Type != null ? !Type.equals(that.Type) : that.Type != null) return false;
            return URL != null ? URL.equals(that.URL) : that.URL == null;
        }

        @Override
        public int hashCode() {
            // A Type of "1" (hash 49) with a null URL gives 31 * 49 + 0 = 1519.
            int result = Type != null ? Type.hashCode() : 0;
            result = 31 * result + (URL != null ? URL.hashCode() : 0);
            return result;
        }
    }

}
