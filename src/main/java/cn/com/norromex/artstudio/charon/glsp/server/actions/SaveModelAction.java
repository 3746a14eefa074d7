package cn.com.norromex.artstudio.charon.glsp.server.actions;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Asks the server to save the model; with a file URI ending in ".aszip" the project is saved
 * under that path.
 */
public class SaveModelAction extends Action {

	public static final String KIND = "saveModel";

	private String fileUri;
	private Map<String, String> args = new HashMap<>();

	public SaveModelAction() {
		super(KIND);
	}

	public SaveModelAction(final String fileUri) {
		this();
		this.fileUri = fileUri;
	}

	public Optional<String> getFileUri() {
		return Optional.ofNullable(fileUri);
	}

	public void setFileUri(final String fileUri) {
		this.fileUri = fileUri;
	}

	public Map<String, String> getArgs() {
		return args;
	}

	public void setArgs(final Map<String, String> args) {
		this.args = args;
	}
}
