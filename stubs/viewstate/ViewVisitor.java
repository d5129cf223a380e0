package viewstate;

// Stand-in: OM view visitor.
public interface ViewVisitor {}
