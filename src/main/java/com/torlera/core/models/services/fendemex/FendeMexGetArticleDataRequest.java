package com.torlera.core.models.services.fendemex;

/**
 * Request for the details of an article based on the EAN
 */
public class FendeMexGetArticleDataRequest extends FendeMexServiceRequest
{
    /**
     * Defaults to 0 when never set. Being a primitive, an unset value cannot be told apart from an
     * explicit 0.
     */
    private int    Amount;
    private String CompanyNumberArticle;
    private String CustomerNumber;
    /**
     * Kept as a String, so leading zeros survive.
     */
    private String EAN;
    private String Language;

    /**
     * getClass check: a subclass instance never compares equal. Inherited fields are not compared.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FendeMexGetArticleDataRequest that = (FendeMexGetArticleDataRequest) o;

        if (Amount != that.Amount) return false;
        if (CompanyNumberArticle != null ? !CompanyNumberArticle.equals
                (that.CompanyNumberArticle) : that.CompanyNumberArticle != null)
            return false;
        if (EAN != null ? !EAN.equals(that.EAN) : that.EAN != null) return false;
        if (Language != null ? !Language.equals(that.Language) : that.Language != null)
            return false;
        return !(CustomerNumber != null ? !CustomerNumber.equals(that.CustomerNumber) :
                that.CustomerNumber != null);

    }

    /**
     * @return number of articles.
     */
    public int getAmount()
    {
        return Amount;
    }

    /**
     * Get the Company Number which identifies the company for the requested article.
     *
     * @return CompanyNumberArticle
     */
    public String getCompanyNumberArticle()
    {
        return CompanyNumberArticle;
    }

    /**
     * Get the User Identification. Identifies the customer in the shop.
     *
     * @return CustomerNumber
     */
    public String getCustomerNumber()
    {
        return CustomerNumber;
    }

    /**
     * @return EAN based article number to lookup.
     */
    public String getEAN()
    {
        return EAN;
    }

    /**
     * Get the Language, in ISO 639-1 standard.
     * <p/>
     * Used for internationalization purposes. Sets the language with which the request will be
     * answered.
     *
     * @return Language
     */
    public String getLanguage()
    {
        return Language;
    }

    @Override
    public int hashCode()
    {
        // Uses the same five fields as equals, in a different order, which keeps the two
        // consistent. With all strings null and Amount 2, the result is 2.
        int result = CompanyNumberArticle != null ? CompanyNumberArticle.hashCode() : 0;
        result = 31 * result + (EAN != null ? EAN.hashCode() : 0);
        result = 31 * result + (Language != null ? Language.hashCode() : 0);
        result = 31 * result + (CustomerNumber != null ? CustomerNumber.hashCode() : 0);
        result = 31 * result + Amount;
        return result;
    }

    /**
     * Set number of articles to look up
     *
     * @param amount int
     */
    public void setAmount(int amount)
    {
        Amount = amount;
    }

    /**
     * Set the Company Number which identifies the company for the requested article.
     *
     * @param companyNumberArticle the Company Number
     */
    public void setCompanyNumberArticle(String companyNumberArticle)
    {
        CompanyNumberArticle = companyNumberArticle;
    }

    /**
     * Set the User Identification.
     * <dd> Identifies the customer in the shop.</dd>
     *
     * @param customerNumber customerNumber
     */
    public void setCustomerNumber(String customerNumber)
    {
        CustomerNumber = customerNumber;
    }

    /**
     * Set the European Article Number
     *
     * @param EAN String
     */
    public void setEAN(String EAN)
    {
        // this. is required because the parameter has the same name as the field.
        this.EAN = EAN;
    }

    /**
     * Set the Language, in ISO 639-1 standard.
     * <p/>
     * Used for internationalization purposes. Sets the language with which the request will be
     * answered.
     *
     * @param language ISO 639-1 standard
     */
    public void setLanguage(String language)
    {
        Language = language;
    }

    @Override
    public String toString()
    {
        // "\'" is a plain apostrophe; the escape is optional inside a string literal.
        return "FendeMexGetArticleDataRequest{"
                + "CompanyNumberArticle='" +
                CompanyNumberArticle +
                "\', EAN='" +
                EAN +
                "\', Language='" +
                Language +
                "\', CustomerNumber='" +
                CustomerNumber +
                "\', Amount=" +
                Amount +
                "}";
    }
}
