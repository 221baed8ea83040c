// Stand-in for RecyclerView's StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem.
package recycler;

public class SpanItem {
    public int position;
}
