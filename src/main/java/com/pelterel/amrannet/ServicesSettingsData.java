/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.pelterel.amrannet;

public class ServicesSettingsData {

}
