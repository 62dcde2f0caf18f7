/*
 * Same rows as HomeMoreAdapter; it adds no behaviour of its own.
 */
package flc.ast.adapter;

public class HotChildAdapter extends HomeMoreAdapter {
}
