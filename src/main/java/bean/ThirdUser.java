/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package bean;

public class ThirdUser {
}
