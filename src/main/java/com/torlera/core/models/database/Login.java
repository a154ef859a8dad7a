/*
 * Plain Lombok bean of user and customer identity fields; @Data gives getters, setters, equals,
 * hashCode and toString over all of them.
 */
package com.torlera.core.models.database;

import lombok.Data;

@Data
public class Login {
    private String id;
    private String salutation;
    private String firstName;
    private String lastName;
    private String customerId;
    private String partnerId;
    private String mobileNumber;
    private String customerName;
    private String userName;
}
