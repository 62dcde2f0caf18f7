/*
 * A HomeMoreAdapter under its own name, drawing the same rows.
 */
package flc.ast.adapter;

public class NewChildAdapter extends HomeMoreAdapter {
}
