// Stand-in for the bStats metrics client: no statistics server can be reached here, so each chart is kept and its value printed.

package fr.selrirel.citizensgui.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

	private final List<SingleLineChart> charts = new ArrayList<>();

	public Metrics(JavaPlugin plugin) {
	}

	public void addCustomChart(SingleLineChart chart) {
		charts.add(chart);
		try {
			System.out.println("[Metrics] " + chart.chartId + ": " + chart.value.call());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static class SingleLineChart {

		private final String chartId;
		private final Callable<Integer> value;

		public SingleLineChart(String chartId, Callable<Integer> value) {
			this.chartId = chartId;
			this.value = value;
		}
	}
}
