package flc.ast.adapter;

/**
 * Two-column grid of hot resources. Shown like HomeMoreAdapter.
 */
public class HotChildAdapter extends HomeMoreAdapter {
}
