// Stand-in for the Elasticsearch server OneSearch runs against: a real single Elasticsearch node
// from Maven Central on 127.0.0.1:9200, with HTTP (Netty4) and the keyword tokenizer that the
// unserved analysis-common module would bring. It sits in org.elasticsearch.node to reach the
// node's own construction, since the test framework's MockNode refuses to run as root.
package org.elasticsearch.node;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.apache.lucene.analysis.core.KeywordTokenizer;
import org.elasticsearch.common.logging.LogConfigurator;
import org.elasticsearch.common.settings.Settings;
import org.elasticsearch.env.Environment;
import org.elasticsearch.index.analysis.PreConfiguredTokenizer;
import org.elasticsearch.plugins.AnalysisPlugin;
import org.elasticsearch.plugins.MockPluginsService;
import org.elasticsearch.plugins.PluginsLoader;
import org.elasticsearch.plugins.PluginsService;
import org.elasticsearch.plugins.Plugin;
import org.elasticsearch.transport.netty4.Netty4Plugin;

public class OneSearchNode extends Node {

	/** Adds the "keyword" tokenizer: the whole text as one token. */
	public static class KeywordTokenizerPlugin extends Plugin implements AnalysisPlugin {
		@Override
		public List<PreConfiguredTokenizer> getPreConfiguredTokenizers() {
			return List.of(PreConfiguredTokenizer.singleton("keyword", KeywordTokenizer::new));
		}
	}

	OneSearchNode(Settings settings) {
		super(NodeConstruction.prepareConstruction(
				InternalSettingsPreparer.prepareEnvironment(settings, Map.of(), null, () -> "onesearch-node"), null,
				new NodeServiceProvider() {
					@Override
					PluginsService newPluginService(Environment env, PluginsLoader loader) {
						// Only these two plugins load, so unlike a packaged Elasticsearch server
						// with its modules such as analysis-common, this node adds just HTTP and
						// the keyword tokenizer.
						return new MockPluginsService(env.settings(), env,
								List.of(Netty4Plugin.class, KeywordTokenizerPlugin.class));
					}
				}, true));
	}

	/** Argument: the node's home folder (data and logs), target/es-home when omitted. */
	public static void main(String[] args) throws Exception {
		LogConfigurator.configureESLogging();
		// Disk-based shard allocation limits are turned off, unlike Elasticsearch's default.
		Settings settings = Settings.builder()
				.put("path.home", Path.of(args.length > 0 ? args[0] : "target/es-home").toAbsolutePath().toString())
				.put("cluster.name", "onesearch")
				.put("node.name", "onesearch-node")
				.put("discovery.type", "single-node")
				.put("network.host", "127.0.0.1")
				.put("http.port", 9200)
				.put("cluster.routing.allocation.disk.threshold_enabled", false)
				.build();
		Node node;
		try {
			node = new OneSearchNode(settings).start();
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
			return;
		}
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			try {
				node.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}));
		System.out.println("Elasticsearch node started on 127.0.0.1:9200");
		Thread.currentThread().join();
	}
}
