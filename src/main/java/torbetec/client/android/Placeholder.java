/*
 * Empty final class with no members, state or behaviour.
 */
package torbetec.client.android;

public final class Placeholder {
}
