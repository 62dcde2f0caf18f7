package flc.ast.adapter;

/**
 * Two-column grid of a detail page. Shown like HomeMoreAdapter.
 */
public class DetailAdapter extends HomeMoreAdapter {
}
