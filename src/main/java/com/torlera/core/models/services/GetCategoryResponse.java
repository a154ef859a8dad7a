/*
 * Holds one response payload as a mutable bean. It has a top-level class with thirteen fields and
 * six static nested value classes that appear as elements of its lists. Values go in through the
 * setters, usually after the implicit no-argument constructor, and come out through the getters.
 * Nothing is validated, so any String or List may be null. Every class defines equals and hashCode
 * over its own fields with the same null-safe pattern, so whole responses, nested lists included,
 * compare by value. Recommendation is the element type of three lists: the two recommendation
 * lists and each ThemeWorld's models.
 */
package com.torlera.core.models.services;

import java.util.List;

/**
 * Extends IntershopServiceResponse, but equals, hashCode and toString here read only the thirteen
 * fields declared below, and never call the superclass versions.
 */
public class GetCategoryResponse extends IntershopServiceResponse {

    private String               statusCode;
    /**
     * Each CategoryResult carries its own list of ModelFilterAttribute, so comparing two responses
     * walks two list levels before reaching Strings.
     */
    private List<CategoryResult> categoryResult;
    private String               parentCategoryID;
    private String               longDescription;
    private String               applicationDescription;
    private String               uspText;
    /**
     * Order matters, as for every List field here: the same attributes in a different order make
     * two responses unequal.
     */
    private List<SingleValuedFilterAttribute> singleValuedFilterAttributes;
    /**
     * Shares its element type with recommendedModelsOftenBoughtWith and ThemeWorld.models, so all
     * three lists compare through Recommendation.equals.
     */
    private List<Recommendation> recommendedModels;
    private List<Recommendation> recommendedModelsOftenBoughtWith;
    /**
     * Each ThemeWorld holds a further Recommendation list, which gives a third nesting level under
     * this field.
     */
    private List<ThemeWorld>     themeWorlds;
    private List<FilterDisplaySequence> filterDisplaySequence;
    /**
     * Unlike most fields, this one and recoIDOftenBoughtWith have setters that return this for
     * chaining.
     */
    private String recoID;
    private String recoIDOftenBoughtWith;

    /**
     * Checks the fields one by one in declaration order and returns false at the first mismatch.
     * The getClass test, rather than instanceof, means a subclass instance is never equal to a
     * plain GetCategoryResponse, which keeps the relation symmetric.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;
        if ((o == null) || (getClass() != o.getClass()))
            return false;

        final GetCategoryResponse that = (GetCategoryResponse) o;

        // Null-safe pattern used for every field: if this value is null the ternary takes its
        // right branch, so both null passes and null against "x" returns false. Otherwise
        // String.equals decides, and "x" against null also returns false.
        if ((this.statusCode != null) ? (!this.statusCode.equals(that.statusCode)) : (that.statusCode != null))
            return false;
        // List.equals compares size and then the elements pairwise in order, calling
        // CategoryResult.equals on each. An empty list and null are not equal.
        if ((this.categoryResult != null) ? (!this.categoryResult.equals(that.categoryResult))
                : (that.categoryResult != null))
            return false;
        if ((this.parentCategoryID != null) ? (!this.parentCategoryID.equals(that.parentCategoryID))
                : (that.parentCategoryID != null))
            return false;
        if ((this.longDescription != null) ? (!this.longDescription.equals(that.longDescription)) : (that.longDescription != null))
            return false;
        if ((this.applicationDescription != null) ? (!this.applicationDescription.equals(that.applicationDescription))
                : (that.applicationDescription != null))
            return false;
        if ((this.uspText != null) ? (!this.uspText.equals(that.uspText)) : (that.uspText != null))
            return false;
        if ((this.singleValuedFilterAttributes != null) ? (!this.singleValuedFilterAttributes.equals(that.singleValuedFilterAttributes))
                : (that.singleValuedFilterAttributes != null))
            return false;
        if ((this.recommendedModels != null) ? (!this.recommendedModels.equals(that.recommendedModels))
                : (that.recommendedModels != null))
            return false;
        if ((this.recommendedModelsOftenBoughtWith != null) ? (!this.recommendedModelsOftenBoughtWith.equals(that.recommendedModelsOftenBoughtWith))
                : (that.recommendedModelsOftenBoughtWith != null))
            return false;
        if ((this.themeWorlds != null) ? (!this.themeWorlds.equals(that.themeWorlds)) : (that.themeWorlds != null))
            return false;
        if ((this.filterDisplaySequence != null) ? (!this.filterDisplaySequence.equals(that.filterDisplaySequence))
            : (that.filterDisplaySequence != null))
           return false;
        if ((this.recoID != null) ? (!this.recoID.equals(that.recoID)) : (that.recoID != null))
            return false;
        // The last field's result is returned directly instead of through another if. A field
        // added after it needs this turned into an if, with return true at the end.
        return (this.recoIDOftenBoughtWith != null) ? (this.recoIDOftenBoughtWith
                .equals(that.recoIDOftenBoughtWith)) : (that.recoIDOftenBoughtWith == null);
    }

    public String getApplicationDescription() {
        return this.applicationDescription;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing elements through it changes
     * this response's equals and hashCode results.
     */
    public List<CategoryResult> getCategoryResult() {
        return this.categoryResult;
    }

    public List<FilterDisplaySequence> getFilterDisplaySequence() {
       return this.filterDisplaySequence;
    }

    public String getLongDescription() {
        return this.longDescription;
    }

    public String getParentCategoryID() {
        return this.parentCategoryID;
    }

    public String getRecoID() {
        return this.recoID;
    }

    public String getRecoIDOftenBoughtWith() {
        return this.recoIDOftenBoughtWith;
    }

    public List<Recommendation> getRecommendedModels() {
        return this.recommendedModels;
    }

    public List<Recommendation> getRecommendedModelsOftenBoughtWith() {
        return this.recommendedModelsOftenBoughtWith;
    }

    public List<SingleValuedFilterAttribute> getSingleValuedFilterAttributes() {
        return this.singleValuedFilterAttributes;
    }

    public String getStatusCode() {
        return this.statusCode;
    }

    public List<ThemeWorld> getThemeWorlds() {
        return this.themeWorlds;
    }

    public String getUspText() {
        return this.uspText;
    }

    /**
     * Hashes exactly the thirteen fields that equals compares, in the same order, so equal
     * responses get equal hashes. All fields are mutable, so an instance changed after it was put
     * into a hash-based collection is no longer found under its old hash.
     */
    @Override
    public int hashCode() {
        int result = (this.statusCode != null) ? this.statusCode.hashCode() : 0;
        // Each step multiplies the running value by 31 and adds the next field's hash, and int
        // overflow wraps silently. Example: statusCode "A" hashes to 65, and a null categoryResult
        // adds 0, giving 31 * 65 + 0 = 2015 before the next field.
        result = (31 * result) + ((this.categoryResult != null) ? this.categoryResult.hashCode() : 0);
        result = (31 * result) + ((this.parentCategoryID != null) ? this.parentCategoryID.hashCode() : 0);
        result = (31 * result) + ((this.longDescription != null) ? this.longDescription.hashCode() : 0);
        result = (31 * result) + ((this.applicationDescription != null) ? this.applicationDescription.hashCode() : 0);
        result = (31 * result) + ((this.uspText != null) ? this.uspText.hashCode() : 0);
        // A null list adds 0, but an empty list adds 1, the hash the List contract gives an empty
        // list. This matches equals, which treats the two as different.
        result = (31 * result) + ((this.singleValuedFilterAttributes != null) ? this.singleValuedFilterAttributes.hashCode()
                : 0);
        result = (31 * result) + ((this.recommendedModels != null) ? this.recommendedModels.hashCode() : 0);
        result = (31 * result)
                + ((this.recommendedModelsOftenBoughtWith != null) ? this.recommendedModelsOftenBoughtWith.hashCode() : 0);
        result = (31 * result) + ((this.themeWorlds != null) ? this.themeWorlds.hashCode() : 0);
        result = (31 * result) + ((this.filterDisplaySequence != null) ? this.filterDisplaySequence.hashCode() : 0);
        result = (31 * result) + ((this.recoID != null) ? this.recoID.hashCode() : 0);
        result = (31 * result) + ((this.recoIDOftenBoughtWith != null) ? this.recoIDOftenBoughtWith.hashCode() : 0);
        return result;
    }

    /**
     * Setters store the given reference without copying or checking. Null is accepted, and a
     * caller that keeps the list can still change it afterwards.
     */
    public void setApplicationDescription(final String applicationDescription) {
        this.applicationDescription = applicationDescription;
    }

    public void setCategoryResult(final List<CategoryResult> categoryResult) {
        this.categoryResult = categoryResult;
    }

    public void setFilterDisplaySequence(final List<FilterDisplaySequence> filterDisplaySequence) {
        this.filterDisplaySequence = filterDisplaySequence;
    }

    public void setLongDescription(final String longDescription) {
        this.longDescription = longDescription;
    }

    public void setParentCategoryID(final String parentCategoryID) {
        this.parentCategoryID = parentCategoryID;
    }

    /**
     * Returns this so that calls can be chained, as in
     * response.setRecoID(a).setRecoIDOftenBoughtWith(b). The other setters return void and cannot
     * be chained.
     */
    public GetCategoryResponse setRecoID(final String recoID) {
        this.recoID = recoID;
        return this;
    }

    public GetCategoryResponse setRecoIDOftenBoughtWith(final String recoIDOftenBoughtWith) {
        this.recoIDOftenBoughtWith = recoIDOftenBoughtWith;
        return this;
    }

    public void setRecommendedModels(final List<Recommendation> recommendedModels) {
        this.recommendedModels = recommendedModels;
    }

    public void setRecommendedModelsOftenBoughtWith(final List<Recommendation> recommendedModelsOftenBoughtWith) {
        this.recommendedModelsOftenBoughtWith = recommendedModelsOftenBoughtWith;
    }

    public void setSingleValuedFilterAttributes(final List<SingleValuedFilterAttribute> singleValuedFilterAttributes) {
        this.singleValuedFilterAttributes = singleValuedFilterAttributes;
    }

    public void setStatusCode(final String statusCode) {
        this.statusCode = statusCode;
    }

    public void setThemeWorlds(final List<ThemeWorld> themeWorlds) {
        this.themeWorlds = themeWorlds;
    }

    public void setUspText(final String uspText) {
        this.uspText = uspText;
    }

    /**
     * String fields are wrapped in single quotes, and lists print through each element's toString.
     * A null String prints as statusCode='null', a null list as categoryResult=null.
     */
    @Override
    public String toString() {
        return "GetCategoryResponse{" +
                "statusCode='" + this.statusCode + '\'' +
                ", categoryResult=" + this.categoryResult +
                ", parentCategoryID='" + this.parentCategoryID + '\'' +
                ", longDescription='" + this.longDescription + '\'' +
                ", applicationDescription='" + this.applicationDescription + '\'' +
                ", uspText='" + this.uspText + '\'' +
                ", singleValuedFilterAttributes=" + this.singleValuedFilterAttributes +
                ", recommendedModels=" + this.recommendedModels +
                ", recommendedModelsOftenBoughtWith=" + this.recommendedModelsOftenBoughtWith +
                ", themeWorlds=" + this.themeWorlds +
                ", filterDisplaySequence=" + this.filterDisplaySequence +
                ", recoID='" + this.recoID + '\'' +
                ", recoIDOftenBoughtWith='" + this.recoIDOftenBoughtWith + '\'' +
                '}';
    }

    /**
     * One entry of the category result list. Its label is turned into an empty string on read, and
     * equals compares that read value, while hashCode and toString use the raw field.
     */
    public static class CategoryResult {

        private String               categoryIcon;
        private String               resultType;
        private String               label;
        private String               value;
        private String               imageUrl;
        private String               description;
        /**
         * Primitive, so it defaults to 0 instead of null and needs no null check in equals or
         * hashCode.
         */
        private int                  numberOfProducts;
        /**
         * Compared and hashed as a List, so the order of the attributes counts.
         */
        private List<ModelFilterAttribute> modelFilterAttributes;

        @Override
        public boolean equals(final Object o) {
            if (this == o)
                return true;
            if ((o == null) || (getClass() != o.getClass()))
                return false;

            final CategoryResult that = (CategoryResult) o;

            // The primitive count is compared with != before any String field. Two entries that
            // differ only in their product count, 3 against 4, fail here.
            if (this.numberOfProducts != that.numberOfProducts)
                return false;
            if ((this.resultType != null) ? (!this.resultType.equals(that.resultType)) : (that.resultType != null))
                return false;
            // compared through the getter so that a missing label equals an empty one
            if ((this.getLabel() != null) ? (!this.getLabel().equals(that.getLabel())) : (that.getLabel() != null))
                return false;
            // From here on the remaining fields use the raw-field null-safe pattern, unlike label
            // above.
            if ((this.value != null) ? (!this.value.equals(that.value)) : (that.value != null))
                return false;
            if ((this.imageUrl != null) ? (!this.imageUrl.equals(that.imageUrl)) : (that.imageUrl != null))
                return false;
            if ((this.description != null) ? (!this.description.equals(that.description)) : (that.description != null))
                return false;
            if ((this.categoryIcon != null) ? (!this.categoryIcon.equals(that.categoryIcon)) : (that.categoryIcon != null))
                return false;
            return (this.modelFilterAttributes != null) ? (this.modelFilterAttributes.equals(that.modelFilterAttributes))
                    : (that.modelFilterAttributes == null);
        }

        public String getCategoryIcon() {
            return this.categoryIcon;
        }

        public String getDescription() {
            return this.description;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        /**
         * Never returns null: a null label comes back as the empty string. setLabel(null) followed
         * by getLabel() therefore gives the empty string, and callers can use the result without a
         * null check.
         */
        public String getLabel() {
            if (this.label == null) {
                return "";
            }
            return this.label;
        }

        public List<ModelFilterAttribute> getModelFilterAttributes() {
            return this.modelFilterAttributes;
        }

        public int getNumberOfProducts() {
            return this.numberOfProducts;
        }

        public String getResultType() {
            return this.resultType;
        }

        public String getValue() {
            return this.value;
        }

        /**
         * Mixes the same eight fields that equals compares, but in a different order from both
         * equals and the declarations. Only the hash value depends on that order.
         */
        @Override
        public int hashCode() {
            int result = (this.resultType != null) ? this.resultType.hashCode() : 0;
            // Reads the raw label field rather than getLabel, so a null label contributes 0 here.
            result = (31 * result) + ((this.label != null) ? this.label.hashCode() : 0);
            result = (31 * result) + ((this.value != null) ? this.value.hashCode() : 0);
            result = (31 * result) + ((this.imageUrl != null) ? this.imageUrl.hashCode() : 0);
            result = (31 * result) + ((this.description != null) ? this.description.hashCode() : 0);
            // The int count is added as is, with no hashing step. A running value of 10 with 5
            // products becomes 31 * 10 + 5 = 315.
            result = (31 * result) + this.numberOfProducts;
            result = (31 * result) + ((this.categoryIcon != null) ? this.categoryIcon.hashCode() : 0);
            result = (31 * result) + ((this.modelFilterAttributes != null) ? this.modelFilterAttributes.hashCode() : 0);
            return result;
        }

        public void setCategoryIcon(final String categoryIcon) {
            this.categoryIcon = categoryIcon;
        }

        public void setDescription(final String description) {
            this.description = description;
        }

        public void setImageUrl(final String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLabel(final String label) {
            this.label = label;
        }

        public void setModelFilterAttributes(final List<ModelFilterAttribute> modelFilterAttributes) {
            this.modelFilterAttributes = modelFilterAttributes;
        }

        public void setNumberOfProducts(final int numberOfProducts) {
            this.numberOfProducts = numberOfProducts;
        }

        public void setResultType(final String resultType) {
            this.resultType = resultType;
        }

        public void setValue(final String value) {
            this.value = value;
        }

        /**
         * Prints the raw label field, so a missing label shows as label='null' even though
         * getLabel returns an empty string.
         */
        @Override
        public String toString() {
            return "CategoryResult{" +
                    "categoryIcon='" + this.categoryIcon + '\'' +
                    ", resultType='" + this.resultType + '\'' +
                    ", label='" + this.label + '\'' +
                    ", value='" + this.value + '\'' +
                    ", imageUrl='" + this.imageUrl + '\'' +
                    ", description='" + this.description + '\'' +
                    ", numberOfProducts=" + this.numberOfProducts +
                    ", modelFilterAttributes=" + this.modelFilterAttributes +
                    '}';
        }
    }

    /**
     * A three-String filter entry held in CategoryResult's nested list. It has the same fields as
     * SingleValuedFilterAttribute, but the getClass test in equals means instances of the two
     * classes are never equal to each other.
     */
    public static class ModelFilterAttribute {

        private String displayName;
        private String filterName;
        private String filterValue;

        @Override
        public boolean equals(final Object o) {
            if (this == o)
                return true;
            if ((o == null) || (getClass() != o.getClass()))
                return false;

            final ModelFilterAttribute that = (ModelFilterAttribute) o;

            if ((this.displayName != null) ? (!this.displayName.equals(that.displayName))
                    : (that.displayName != null))
                return false;
            if ((this.filterName != null) ? (!this.filterName.equals(that.filterName))
                    : (that.filterName != null))
                return false;
            // The final comparison is returned directly: both null counts as equal, one null as
            // unequal.
            return (this.filterValue != null) ? (this.filterValue.equals(that.filterValue))
                    : (that.filterValue == null);
        }

        public String getDisplayName() {
            return this.displayName;
        }

        public String getFilterName() {
            return this.filterName;
        }

        public String getFilterValue() {
            return this.filterValue;
        }

        /**
         * Example: displayName null, filterName "a" (hash 97) and filterValue null give 0, then 31
         * * 0 + 97 = 97, then 31 * 97 + 0 = 3007.
         */
        @Override
        public int hashCode() {
            int result = (this.displayName != null) ? this.displayName.hashCode() : 0;
            result = (31 * result) + ((this.filterName != null) ? this.filterName.hashCode() : 0);
            result = (31 * result) + ((this.filterValue != null) ? this.filterValue.hashCode() : 0);
            return result;
        }

        public void setDisplayName(final String displayName) {
            this.displayName = displayName;
        }

        public void setFilterName(final String filterName) {
            this.filterName = filterName;
        }

        public void setFilterValue(final String filterValue) {
            this.filterValue = filterValue;
        }

        @Override
        public String toString() {
            return "ModelFilterAttribute{" +
                    "displayName='" + this.displayName + '\'' +
                    ", filterName='" + this.filterName + '\'' +
                    ", filterValue='" + this.filterValue + '\'' +
                    '}';
        }
    }


    /**
     * Held in a list on the response itself rather than inside a CategoryResult. It is
     * structurally the same as ModelFilterAttribute, so a change to the fields of one class must
     * be made separately in the other.
     */
    public static class SingleValuedFilterAttribute {

        private String displayName;
        private String filterName;
        private String filterValue;

        /**
         * Because of the getClass check, a ModelFilterAttribute with the same three values still
         * returns false here.
         */
        @Override
        public boolean equals(final Object o) {
            if (this == o)
                return true;
            if ((o == null) || (getClass() != o.getClass()))
                return false;

            final SingleValuedFilterAttribute that = (SingleValuedFilterAttribute) o;

            if ((this.displayName != null) ? (!this.displayName.equals(that.displayName))
                    : (that.displayName != null))
                return false;
            if ((this.filterName != null) ? (!this.filterName.equals(that.filterName))
                    : (that.filterName != null))
                return false;
            return (this.filterValue != null) ? (this.filterValue.equals(that.filterValue))
                    : (that.filterValue == null);
        }

        public String getDisplayName() {
            return this.displayName;
        }

        public String getFilterName() {
            return this.filterName;
        }

        public String getFilterValue() {
            return this.filterValue;
        }

        /**
         * Same recipe as ModelFilterAttribute.hashCode, so an instance of each class with the same
         * values gets the same hash while equals says false. The hashCode contract allows this.
         */
        @Override
        public int hashCode() {
            int result = (this.displayName != null) ? this.displayName.hashCode() : 0;
            result = (31 * result) + ((this.filterName != null) ? this.filterName.hashCode() : 0);
            result = (31 * result) + ((this.filterValue != null) ? this.filterValue.hashCode() : 0);
            return result;
        }

        public void setDisplayName(final String displayName) {
            this.displayName = displayName;
        }

        public void setFilterName(final String filterName) {
            this.filterName = filterName;
        }

        public void setFilterValue(final String filterValue) {
            this.filterValue = filterValue;
        }

        @Override
        public String toString() {
            return "SingleValuedFilterAttribute{" +
                    "displayName='" + this.displayName + '\'' +
                    ", filterName='" + this.filterName + '\'' +
                    ", filterValue='" + this.filterValue + '\'' +
                    '}';
        }
    }

    /**
     * Element type of recommendedModels, recommendedModelsOftenBoughtWith and ThemeWorld.models. A
     * change to its equals or hashCode changes how all three lists compare.
     */
    public static class Recommendation {

        private String label;
        private String value;
        private String imageUrl;

        @Override
        public boolean equals(final Object o) {
            if (this == o)
                return true;
            if ((o == null) || (getClass() != o.getClass()))
                return false;

            final Recommendation that = (Recommendation) o;

            if ((this.label != null) ? (!this.label.equals(that.label)) : (that.label != null))
                return false;
            if ((this.value != null) ? (!this.value.equals(that.value)) : (that.value != null))
                return false;
            // The last field, imageUrl, is returned directly: both null are equal, and a null
            // against a set URL is not.
            return (this.imageUrl != null) ? (this.imageUrl.equals(that.imageUrl)) : (that.imageUrl == null);
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getLabel() {
            return this.label;
        }

        public String getValue() {
            return this.value;
        }

        /**
         * Example: label "a" (hash 97) with value and imageUrl null gives 97, then 31 * 97 + 0 =
         * 3007, then 31 * 3007 + 0 = 93217.
         */
        @Override
        public int hashCode() {
            int result = (this.label != null) ? this.label.hashCode() : 0;
            result = (31 * result) + ((this.value != null) ? this.value.hashCode() : 0);
            result = (31 * result) + ((this.imageUrl != null) ? this.imageUrl.hashCode() : 0);
            return result;
        }

        public void setImageUrl(final String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLabel(final String label) {
            this.label = label;
        }

        public void setValue(final String value) {
            this.value = value;
        }

        /**
         * Prints imageUrl first, unlike the declaration order that equals and hashCode follow.
         * Only the printed text depends on this order.
         */
        @Override
        public String toString() {
            return "Recommendation{" +
                    "imageUrl='" + this.imageUrl + '\'' +
                    ", label='" + this.label + '\'' +
                    ", value='" + this.value + '\'' +
                    '}';
        }
    }

    /**
     * A display name with its own Recommendation list. It sits inside the response's themeWorlds
     * list, so response equality reaches down three levels to the Recommendation Strings.
     */
    public static class ThemeWorld {

        private String displayName;
        private List<Recommendation> models;

        @Override
        public boolean equals(final Object o) {
            if (this == o)
                return true;
            if ((o == null) || (getClass() != o.getClass()))
                return false;

            final ThemeWorld themeWorld = (ThemeWorld) o;

            if ((this.displayName != null) ? (!this.displayName.equals(themeWorld.displayName))
                    : (themeWorld.displayName != null))
                return false;
            // Delegates to List.equals, which compares the Recommendation elements pairwise in
            // order. An empty list does not equal null.
            return (this.models != null) ? (this.models.equals(themeWorld.models)) : (themeWorld.models == null);
        }

        public String getDisplayName() {
            return this.displayName;
        }

        public List<Recommendation> getModels() {
            return this.models;
        }

        @Override
        public int hashCode() {
            int result = (this.displayName != null) ? this.displayName.hashCode() : 0;
            // A null models list adds 0, while an empty one adds 1 under the List hash contract,
            // which matches equals treating the two as unequal.
            result = (31 * result) + ((this.models != null) ? this.models.hashCode() : 0);
            return result;
        }

        public void setDisplayName(final String displayName) {
            this.displayName = displayName;
        }

        public void setModels(final List<Recommendation> models) {
            this.models = models;
        }

        @Override
        public String toString() {
            return "ThemeWorld{" +
                    "displayName='" + this.displayName + '\'' +
                    ", models=" + this.models +
                    '}';
        }
    }

    /**
     * A display name and filter name pair. The position of each pair in filterDisplaySequence is
     * significant, because the list compares in order.
     */
    public static class FilterDisplaySequence {

        private String displayName;
        private String filterName;

        @Override
        public boolean equals(final Object o) {
            if (this == o)
                return true;
            if ((o == null) || (getClass() != o.getClass()))
                return false;

            final FilterDisplaySequence that = (FilterDisplaySequence) o;

            // Reads both fields through the getters, which return them unchanged. equals and
            // hashCode both go through the getters, so a change to a getter affects both alike.
            if ((this.getDisplayName() != null) ? (!this.getDisplayName().equals(that.getDisplayName()))
                    : (that.getDisplayName() != null))
                return false;
            return (this.getFilterName() != null) ? (this.getFilterName().equals(that.getFilterName()))
                    : (that.getFilterName() == null);
        }

        public String getDisplayName() {
            return this.displayName;
        }

        public String getFilterName() {
            return this.filterName;
        }

        @Override
        public int hashCode() {
            // Example: displayName "b" (hash 98) and filterName null give 98, then 31 * 98 + 0 =
            // 3038.
            int result = (this.getDisplayName() != null) ? this.getDisplayName().hashCode() : 0;
            result = (31 * result) + ((this.getFilterName() != null) ? this.getFilterName().hashCode() : 0);
            return result;
        }

        public void setDisplayName(final String displayName) {
            this.displayName = displayName;
        }

        public void setFilterName(final String filterName) {
            this.filterName = filterName;
        }

        /**
         * Prints the fields directly, not through the getters that equals and hashCode use.
         */
        @Override
        public String toString() {
            return "FilterDisplaySequence{" +
                "displayName='" + this.displayName + '\'' +
                ", filterName='" + this.filterName + '\'' +
                '}';
        }
    }
}
