/*
 * Holds the reply to a coupon check: a list of Item entries and a list of Error entries, all kept
 * as mutable beans filled through setters. The two nested classes and the outer class each define
 * equals, hashCode and toString over the same fields, and they treat a null field as equal only to
 * another null. The outer equality and hash go through List.equals and List.hashCode, which call
 * the element classes' own methods, so the three classes have to agree for two responses to
 * compare as equal.
 */
package com.torlera.core.models.services.fendemex;

import java.util.List;

public class FendeMexCheckCouponResponse
{
    /**
     * May stay null if never set; equals, hashCode and toString each test for null before using
     * it.
     */
    private List<Item> Items;
    /**
     * The element type is the nested Error declared below, not java.lang.Error.
     */
    private List<Error> Errors;

    /**
     * One returned entry. Every field is a String, so all comparisons are textual.
     */
    public static class Item
    {
        private String Position;
        private String ArticleNumber;
        private String PositionType;
        /**
         * Kept as text, unlike the int quantity in the check-coupon request, so "1" and "1.0"
         * count as different Items.
         */
        private String Quantity;
        private String QuantityUnit;
        private String Value;
        private String Currency;

        @Override
        public boolean equals(Object o)
        {
            if (this == o) return true;
            // Because getClass is used rather than instanceof, an instance of a subclass never
            // equals an Item.
            if (o == null || getClass() != o.getClass()) return false;

            Item item = (Item) o;

            // Each field is checked in turn, and the method returns false at the first one that
            // differs.
            if (Position != null ? !Position.equals(item.Position) : item.Position != null)
                return false;
            if (ArticleNumber != null ? !ArticleNumber.equals(item.ArticleNumber) :
                    item.ArticleNumber != null)
                return false;
            if (PositionType != null ? !PositionType.equals(item.PositionType) :
                    item.PositionType != null)
                return false;
            if (Quantity != null ? !Quantity.equals(item.Quantity) : item.Quantity != null)
                return false;
            if (QuantityUnit != null ? !QuantityUnit.equals(item.QuantityUnit) :
                    item.QuantityUnit != null)
                return false;
            if (Value != null ? !Value.equals(item.Value) : item.Value != null) return false;
            // The last field's result is returned directly, and two null Currency values count as
            // equal.
            return Currency != null ? Currency.equals(item.Currency) : item.Currency == null;

        }

        /**
         * Get the ArticleNumber
         *
         * @return ArticleNumber
         */
        public String getArticleNumber()
        {
            return ArticleNumber;
        }

        /**
         * Get the Currency
         *
         * @return Currency
         */
        public String getCurrency()
        {
            return Currency;
        }

        /**
         * Get the Position
         *
         * @return Position
         */
        public String getPosition()
        {
            return Position;
        }

        /**
         * Get the PositionType
         *
         * @return PositionType
         */
        public String getPositionType()
        {
            return PositionType;
        }

        /**
         * Get the Quantity
         *
         * @return Quantity
         */
        public String getQuantity()
        {
            return Quantity;
        }

        /**
         * Gets the QuantityUnit
         *
         * @return QuantityUnit
         */
        public String getQuantityUnit()
        {
            return QuantityUnit;
        }

        /**
         * Get the Value
         *
         * @return Value
         */
        public String getValue()
        {
            return Value;
        }

        @Override
        public int hashCode()
        {
            // Mixes the same seven fields that equals compares, so equal Items always hash alike.
            // With only Currency set to "a" and every other field null, each step keeps 31*0+0=0,
            // and the final step gives 31*0+97=97.
            int result = Position != null ? Position.hashCode() : 0;
            result = 31 * result + (ArticleNumber != null ? ArticleNumber.hashCode() : 0);
            result = 31 * result + (PositionType != null ? PositionType.hashCode() : 0);
            result = 31 * result + (Quantity != null ? Quantity.hashCode() : 0);
            result = 31 * result + (QuantityUnit != null ? QuantityUnit.hashCode() : 0);
            result = 31 * result + (Value != null ? Value.hashCode() : 0);
            result = 31 * result + (Currency != null ? Currency.hashCode() : 0);
            return result;
        }

        /**
         * Set the ArticleNumber
         *
         * @param articleNumber ArticleNumber
         */
        public void setArticleNumber(String articleNumber)
        {
            ArticleNumber = articleNumber;
        }

        /**
         * Set the Currency
         *
         * @param currency Currency
         */
        public void setCurrency(String currency)
        {
            Currency = currency;
        }

        /**
         * Set the Position
         *
         * @param position Position
         */
        public void setPosition(String position)
        {
            Position = position;
        }

        /**
         * Set the PositionType
         *
         * @param positionType PositionType
         */
        public void setPositionType(String positionType)
        {
            PositionType = positionType;
        }

        /**
         * Set the Quantity
         *
         * @param quantity Quantity
         */
        public void setQuantity(String quantity)
        {
            Quantity = quantity;
        }

        /**
         * Set the QuantityUnit
         *
         * @param quantityUnit QuantityUnit
         */
        public void setQuantityUnit(String quantityUnit)
        {
            QuantityUnit = quantityUnit;
        }

        /**
         * Set the Value
         *
         * @param value Value
         */
        public void setValue(String value)
        {
            Value = value;
        }

        @Override
        public String toString()
        {
            return "Item{" +
                    "Position='" + Position + '\'' +
                    ", ArticleNumber='" + ArticleNumber + '\'' +
                    ", PositionType='" + PositionType + '\'' +
                    ", Quantity='" + Quantity + '\'' +
                    ", QuantityUnit='" + QuantityUnit + '\'' +
                    ", Value='" + Value + '\'' +
                    ", Currency='" + Currency + '\'' +
                    '}';
        }
    }

    /**
     * Inside this class the name shadows java.lang.Error. Other code names it
     * FendeMexCheckCouponResponse.Error, or imports it, and that import hides java.lang.Error in
     * the importing file.
     */
    public static class Error
    {
        /**
         * Three text fields; equals, hashCode and toString all cover all three.
         */
        private String Type;
        private String Language;
        private String Message;

        @Override
        public boolean equals(Object o)
        {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            // This cast cannot fail, because the getClass check above has already ruled out any
            // other class.
            Error error = (Error) o;

            if (Type != null ? !Type.equals(error.Type) : error.Type != null) return false;
            if (Language != null ? !Language.equals(error.Language) : error.Language != null)
                return false;
            // Null Message values on both sides compare equal.
            return Message != null ? Message.equals(error.Message) : error.Message == null;

        }

        /**
         * Get the Language
         *
         * @return Language
         */
        public String getLanguage()
        {
            return Language;
        }

        /**
         * Get the Message
         *
         * @return Message
         */
        public String getMessage()
        {
            return Message;
        }

        /**
         * Get the Type
         *
         * @return Type
         */
        public String getType()
        {
            return Type;
        }

        @Override
        public int hashCode()
        {
            // Follows the same field order as equals: Type, then Language, then Message. With only
            // Message set to "a", the result is 97.
            int result = Type != null ? Type.hashCode() : 0;
            result = 31 * result + (Language != null ? Language.hashCode() : 0);
            result = 31 * result + (Message != null ? Message.hashCode() : 0);
            return result;
        }

        /**
         * Set the Language
         *
         * @param language Language
         */
        public void setLanguage(String language)
        {
            Language = language;
        }

        /**
         * Set the Message
         *
         * @param message Message
         */
        public void setMessage(String message)
        {
            Message = message;
        }

        /**
         * Set the Type
         *
         * @param type Type
         */
        public void setType(String type)
        {
            Type = type;
        }

        @Override
        public String toString()
        {
            return "Error{" +
                    "Type='" + Type + '\'' +
                    ", Language='" + Language + '\'' +
                    ", Message='" + Message + '\'' +
                    '}';
        }
    }

    /**
     * Get the Error list
     *
     * @return Error's list
     */
    public List<Error> getErrors()
    {
        // Returns the stored list itself, so a caller that changes it changes this response.
        return Errors;
    }

    /**
     * Get the Item list
     *
     * @return Item's list
     */
    public List<Item> getItems()
    {
        return Items;
    }

    @Override
    public int hashCode()
    {
        // List.hashCode folds in each element's hashCode in order, so a response's hash changes if
        // an item inside its list is later modified.
        int result = Items != null ? Items.hashCode() : 0;
        result = 31 * result + (Errors != null ? Errors.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FendeMexCheckCouponResponse that = (FendeMexCheckCouponResponse) o;

        if (Items != null ? !Items.equals(that.Items) : that.Items != null) return false;
        // The double negation makes this true exactly when both Errors lists are null or are equal
        // element by element in order.
        return !(Errors != null ? !Errors.equals(that.Errors) : that.Errors != null);

    }

    /**
     * Set the Error list
     *
     * @param errors Errors
     */
    public void setErrors(List<Error> errors)
    {
        // Stores the caller's list reference as is; later changes to that list show through this
        // response.
        Errors = errors;
    }

    /**
     * Set the Item list
     *
     * @param items Items
     */
    public void setItems(List<Item> items)
    {
        // Same as setErrors: the list is kept by reference.
        Items = items;
    }

    @Override
    public String toString()
    {
        // List.toString calls each element's toString, so the output nests entries, for example
        // Items=[Item{Position='1', ...}], and prints null for a list that is not set.
        return "FendeMexCheckCouponResponse{" +
                "Items=" + Items +
                ", Errors=" + Errors +
                '}';
    }
}
