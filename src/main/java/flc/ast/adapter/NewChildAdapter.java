package flc.ast.adapter;

/**
 * List of new resources. Shown like HomeMoreAdapter.
 */
public class NewChildAdapter extends HomeMoreAdapter {
}
