package cn.com.norromex.artstudio.charon.glsp.server.utils;

import cn.com.norromex.artstudio.charon.glsp.server.launch.DefaultCLIParser;

import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.logging.log4j.Level;
import org.slf4j.LoggerFactory;

/**
 * Start-up helpers: help output and the log level from the command line.
 */
public final class LaunchUtil {

	private LaunchUtil() {
	}

	/**
	 * Prints the help and exits when it was asked for; else applies the log level to the root
	 * logger.
	 */
	public static void configure(final DefaultCLIParser parser) {
		if (parser.isHelp()) {
			printHelp(parser.getProcessName(), DefaultCLIParser.getDefaultOptions());
			System.exit(0);
		}
		setRootLevel(parser.parseLogLevel());
	}

	public static void printHelp(final String processName, final Options options) {
		new HelpFormatter().printHelp(processName, "\noptions:", options, "", true);
	}

	private static void setRootLevel(final Level level) {
		if (LoggerFactory.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME) instanceof ch.qos.logback.classic.Logger root) {
			root.setLevel(ch.qos.logback.classic.Level.toLevel(level.name(), ch.qos.logback.classic.Level.INFO));
		}
	}
}
