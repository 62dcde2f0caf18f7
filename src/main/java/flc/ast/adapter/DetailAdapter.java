/*
 * Renders resource items exactly as HomeMoreAdapter, with nothing overridden.
 */
package flc.ast.adapter;

public class DetailAdapter extends HomeMoreAdapter {
}
