/*
 * Declares an empty public class with no fields or methods.
 */
package com.galnevia.pravilajizni;

public class HelpClass {

}
