/*
 * Data holder made of three parts: customer, address and contact data. Each part sits in a field
 * named the same as its static nested type. Only CustomerData carries values: eight strings and an
 * int, with equals, hashCode and toString over all nine. AddressData and ContactData have no
 * fields and only override toString. The outer equals and hashCode hand each part to that part's
 * own method in a fixed order, treating null parts as equal only to null.
 */
package com.torlera.core.models.services;

public class QRReaderMQTTResponse {
    /**
     * The field name matches its type name. Java reads CustomerData as this field in expressions
     * and as the nested class in type positions, so getCustomerData returns the field.
     */
    private CustomerData CustomerData;
    private AddressData AddressData;
    private ContactData ContactData;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        QRReaderMQTTResponse that = (QRReaderMQTTResponse) o;

        // Each part is compared with its own equals, and a null part equals only another null
        // part.
        if (CustomerData != null ? !CustomerData.equals(that.CustomerData) : that.CustomerData != null) {
            return false;
        }
        if (AddressData != null ? !AddressData.equals(that.AddressData) : that.AddressData != null) {
            return false;
        }
        return ContactData != null ? ContactData.equals(that.ContactData) : that.ContactData == null;
    }

    public AddressData getAddressData() {
        return AddressData;
    }

    public ContactData getContactData() {
        return ContactData;
    }

    public CustomerData getCustomerData() {
        return CustomerData;
    }

    @Override
    public int hashCode() {
        // Starts from the CustomerData hash, then folds in AddressData and ContactData with the 31
        // multiplier; a null part adds 0.
        int result = CustomerData != null ? CustomerData.hashCode() : 0;
        result = 31 * result + (AddressData != null ? AddressData.hashCode() : 0);
        result = 31 * result + (ContactData != null ? ContactData.hashCode() : 0);
        return result;
    }

    /**
     * The parameter shadows the field, so this. is required. Without it the parameter would simply
     * be assigned to itself.
     */
    public void setAddressData(AddressData AddressData) {
        this.AddressData = AddressData;
    }

    public void setContactData(ContactData ContactData) {
        this.ContactData = ContactData;
    }

    public void setCustomerData(CustomerData CustomerData) {
        this.CustomerData = CustomerData;
    }

    @Override
    public String toString() {
        // Parts print through their own toString, so an address part shows as AddressData{} and a
        // missing one as null.
        return "QRReaderMQTTResponse{" +
                "CustomerData=" + CustomerData +
                ", AddressData=" + AddressData +
                ", ContactData=" + ContactData +
                '}';
    }

    /**
     * Customer details as eight strings plus an int Access. There is no constructor, so the
     * strings start null and Access starts at 0.
     */
    public static class CustomerData {
        private String CustomerNumber;
        private String PartnerNumber;
        private String FirstName;
        private String LastName;
        private String Title;
        private String CostCenter;
        private String OrderNumber;
        private String Reason;
        /**
         * Because this is a primitive int, an unset value reads as 0 and equals cannot tell it
         * from an explicit 0.
         */
        private int Access;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            CustomerData that = (CustomerData) o;

            // Access is compared first as a primitive. The eight strings follow in field order
            // using the same null-safe pattern.
            if (Access != that.Access) {
                return false;
            }
            if (CustomerNumber != null ? !CustomerNumber.equals(that.CustomerNumber) : that.CustomerNumber != null) {
                return false;
            }
            if (PartnerNumber != null ? !PartnerNumber.equals(that.PartnerNumber) : that.PartnerNumber != null) {
                return false;
            }
            if (FirstName != null ? !FirstName.equals(that.FirstName) : that.FirstName != null) {
                return false;
            }
            if (LastName != null ? !LastName.equals(that.LastName) : that.LastName != null) {
                return false;
            }
            if (Title != null ? !Title.equals(that.Title) : that.Title != null) {
                return false;
            }
            if (CostCenter != null ? !CostCenter.equals(that.CostCenter) : that.CostCenter != null) {
                return false;
            }
            if (OrderNumber != null ? !OrderNumber.equals(that.OrderNumber) : that.OrderNumber != null) {
                return false;
            }
            return Reason != null ? Reason.equals(that.Reason) : that.Reason == null;
        }

        public int getAccess() {
            return Access;
        }

        public String getCostCenter() {
            return CostCenter;
        }

        public String getCustomerNumber() {
            return CustomerNumber;
        }

        public String getFirstName() {
            return FirstName;
        }

        public String getLastName() {
            return LastName;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }

        public String getPartnerNumber() {
            return PartnerNumber;
        }

        public String getReason() {
            return Reason;
        }

        public String getTitle() {
            return Title;
        }

        @Override
        public int hashCode() {
            int result = CustomerNumber != null ? CustomerNumber.hashCode() : 0;
            result = 31 * result + (PartnerNumber != null ? PartnerNumber.hashCode() : 0);
            result = 31 * result + (FirstName != null ? FirstName.hashCode() : 0);
            result = 31 * result + (LastName != null ? LastName.hashCode() : 0);
            result = 31 * result + (Title != null ? Title.hashCode() : 0);
            result = 31 * result + (CostCenter != null ? CostCenter.hashCode() : 0);
            result = 31 * result + (OrderNumber != null ? OrderNumber.hashCode() : 0);
            result = 31 * result + (Reason != null ? Reason.hashCode() : 0);
            // Access is added directly. If the eight strings fold to r and Access is 3, the result
            // is 31*r+3.
            result = 31 * result + Access;
            return result;
        }

        /**
         * The parameter shares the field's name, so this. selects the field.
         */
        public void setAccess(int Access) {
            this.Access = Access;
        }

        public void setCostCenter(String CostCenter) {
            this.CostCenter = CostCenter;
        }

        public void setCustomerNumber(String CustomerNumber) {
            this.CustomerNumber = CustomerNumber;
        }

        public void setFirstName(String FirstName) {
            this.FirstName = FirstName;
        }

        public void setLastName(String LastName) {
            this.LastName = LastName;
        }

        public void setOrderNumber(String OrderNumber) {
            this.OrderNumber = OrderNumber;
        }

        public void setPartnerNumber(String PartnerNumber) {
            this.PartnerNumber = PartnerNumber;
        }

        public void setReason(String Reason) {
            this.Reason = Reason;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        @Override
        public String toString() {
            // All nine fields are printed. Each string is wrapped in single quotes, so a null one
            // appears as 'null'.
            return "CustomerData{" +
                    "CustomerNumber='" + CustomerNumber + '\'' +
                    ", PartnerNumber='" + PartnerNumber + '\'' +
                    ", FirstName='" + FirstName + '\'' +
                    ", LastName='" + LastName + '\'' +
                    ", Title='" + Title + '\'' +
                    ", CostCenter='" + CostCenter + '\'' +
                    ", OrderNumber='" + OrderNumber + '\'' +
                    ", Reason='" + Reason + '\'' +
                    ", Access=" + Access +
                    '}';
        }
    }

    /**
     * Part with no fields; toString always returns AddressData{}.
     */
    public static class AddressData {
        @Override
        public String toString() {
            return "AddressData{}";
        }
    }

    /**
     * Part with no fields; toString always returns ContactData{}.
     */
    public static class ContactData {
        @Override
        public String toString() {
            return "ContactData{}";
        }
    }
}
