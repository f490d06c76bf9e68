/*
 * Gson fills these public fields by matching their names to the JSON keys, and a missing key
 * leaves the field at its default.
 */
package com.velvavex.myAds.api.model.response;

import java.util.List;

/**
 * The server's answer to a sign-up.
 */
public class SignupResponse {
    public boolean success;
    public String msg;
    public String auth_token;
    public String mobile_number;
    public String earnings;
    public String currency_symbol;
    public String currency_alpha_code;
    public List<String> transfer_to_types;
    public int min_transfer_amount;
}
