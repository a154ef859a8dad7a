/*
 * Entry in the login manager: customer, partner, user name and mobile number, plus title, customer
 * name, detail text and an icon with its color.
 */
package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class LoginManagerDisplayItem {
    private String customerDetailText;
    private String icon;
    private String iconColor;
    private String customerId;
    private String partnerId;
    private String userName;
    private String mobileNumber;
    private String title;
    private String customerName;
}
