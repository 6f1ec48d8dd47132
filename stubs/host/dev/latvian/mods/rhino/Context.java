// Stand-in for Rhino's Context: the script context handed to recipe functions.
package dev.latvian.mods.rhino;

public class Context {
}
