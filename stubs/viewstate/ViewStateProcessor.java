package viewstate;

import android.view.View;
import org.json.JSONObject;

// Stand-in: OM view state processor.
public interface ViewStateProcessor {
	JSONObject getState(View view);

	void visitChildren(View view, JSONObject state, ViewVisitor visitor, boolean mainFrame, boolean obstruction);
}
