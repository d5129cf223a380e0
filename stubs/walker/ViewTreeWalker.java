package walker;

import android.app.UiModeManager;
import android.content.Context;
import android.view.View;
import app.bridge.ServiceBridge;
import device.DeviceInfo;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import viewstate.ViewStateProcessor;
import viewstate.ViewVisitor;

// Stand-in: OM view walker; keeps the views it visited.
public final class ViewTreeWalker implements ViewVisitor {
	public final List<View> visited = new ArrayList<>();

	public ViewTreeWalker(Context context) {
		DeviceInfo.uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
	}

	public JSONObject walk() {
		ViewStateProcessor root = new ServiceBridge(new ServiceBridge());
		JSONObject state = root.getState(null);
		root.visitChildren(null, state, this, true, false);
		return state;
	}

	public void visitView(View view, ViewStateProcessor processor, JSONObject state, boolean obstruction) {
		visited.add(view);
	}
}
