package cn.com.norromex.artstudio.charon.glsp.server.launch;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.logging.log4j.Level;

/**
 * The command line of the server: --help, --logLevel (log4j level name, default INFO) and
 * --mode ("standalone" or "cloud").
 */
public class DefaultCLIParser {

	public static final String OPTION_HELP = "help";
	public static final String OPTION_LOG_LEVEL = "logLevel";
	public static final String OPTION_MODE = "mode";

	public static final String MODE_STANDALONE = "standalone";
	public static final String MODE_CLOUD = "cloud";

	protected final CommandLine cmd;
	protected final String processName;

	public DefaultCLIParser(final String[] args, final String processName) throws ParseException {
		this.processName = processName;
		this.cmd = new DefaultParser().parse(getDefaultOptions(), args);
	}

	public static Options getDefaultOptions() {
		Options options = new Options();
		options.addOption(Option.builder("h").longOpt(OPTION_HELP).desc("Display usage information").build());
		options.addOption(Option.builder("l").longOpt(OPTION_LOG_LEVEL).hasArg().argName("level")
				.desc("Log level (OFF, FATAL, ERROR, WARN, INFO, DEBUG, TRACE, ALL); default INFO").build());
		options.addOption(Option.builder("m").longOpt(OPTION_MODE).hasArg().argName("mode")
				.desc("Deploy mode: standalone or cloud; default $CHARON_DEPLOY_MODE, else cloud").build());
		return options;
	}

	public boolean isHelp() {
		return cmd.hasOption(OPTION_HELP);
	}

	public Level parseLogLevel() {
		return Level.toLevel(cmd.getOptionValue(OPTION_LOG_LEVEL), Level.INFO);
	}

	/**
	 * The deploy mode from --mode; without the option from the CHARON_DEPLOY_MODE environment
	 * variable, else "cloud" (an unknown value there also counts as "cloud").
	 *
	 * @throws ParseException for a --mode other than standalone or cloud
	 */
	public String parseMode() throws ParseException {
		String option = cmd.getOptionValue(OPTION_MODE);
		if (option == null) {
			String env = System.getenv("CHARON_DEPLOY_MODE");
			return env != null && MODE_STANDALONE.equalsIgnoreCase(env.trim()) ? MODE_STANDALONE : MODE_CLOUD;
		}
		String mode = option.trim().toLowerCase();
		if (!MODE_STANDALONE.equals(mode) && !MODE_CLOUD.equals(mode)) {
			throw new ParseException("Invalid mode: " + option + " (standalone or cloud)");
		}
		return mode;
	}

	public String getProcessName() {
		return processName;
	}
}
