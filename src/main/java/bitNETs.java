import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
*	Main class of the bitNETs system.
*/

public class bitNETs {

	final static String BITNETS = "bitNETs";			/** Name of the system.					*/
	final static String AUTHOR = "Jane Doe (jane.doe@mail.example)";
	final static boolean PRINT = true;					/** Indicator of output printing.		*/
	/**
	 * With a gap of one eighth, progress is printed roughly every 12.5%.
	 */
	final static double GAP = 0.125;					/** Gap width of running programmes.	*/
	final static String TAB = "   ";					/** Tab separator of output printing.	*/

	static String PATH = ".";							/** Path to the time series JSON file.	*/
	static String FILE = "bitcoin";						/** Name of the time series JSON file.	*/
	
	static boolean MAXIMUM = true;						/** Version of time series segments.	*/
	static double CORRELATION = 0.95;					/** Correlation threshold.				*/
	static int SEGMENT = 15;							/** Time series segment length.			*/
	static int QUANTILE = 1000;							/** Time series quantile size.			*/
    
    /**
     * With 0 instances no random series is written.
     */
    static int INSTANCES = 0;       					/** Number of random seq. instances.	*/

	/**
	*	Reads the parameters from the JSON configuration file, extracts the time series, 
	*	generates the networks and stores them to the selected formats.
	*
	*	@param args
	*/

	public static void main(String[] args) {

		// start the timer
		long tic = System.currentTimeMillis();
			
		// open the configuration file
		String file = "";
		// If the configuration file cannot be read, the error is ignored and every parameter keeps
		// its default.
		try {
			BufferedReader in = new BufferedReader(new FileReader(BITNETS + ".json"));
			String line; while ((line = in.readLine()) != null) file += " " + line.trim();
			in.close();
		} catch(IOException e) { }

		// set the configuration parameters
		JSONObject JSON; try { JSON = new JSONObject(file); } catch(JSONException e) { JSON = new JSONObject(); }
		// Each key falls back to its default when it is absent or has the wrong type.
		String path = PATH; try { if (JSON.has("path")) path = JSON.getString("path"); } catch (JSONException e) { }
		String fname = FILE; try { if (JSON.has("file")) fname = JSON.getString("file"); } catch (JSONException e) { }
		
		boolean maximum = MAXIMUM; try { if (JSON.has("maximum")) maximum = JSON.getBoolean("maximum"); } catch (JSONException e) { }
		double correlation = CORRELATION; try { if (JSON.has("correlation")) correlation = JSON.getDouble("correlation"); } catch (JSONException e) { }
		int segment = SEGMENT; try { if (JSON.has("segment")) segment = JSON.getInt("segment"); } catch (JSONException e) { }
		int quantile = QUANTILE; try { if (JSON.has("quantile")) quantile = JSON.getInt("quantile"); } catch (JSONException e) { }
		
		int instances = INSTANCES; try { if (JSON.has("instances")) instances = JSON.getInt("instances"); } catch (JSONException e) { }

		// parse the time series from JSON
		print("\n");
		Series series;
		try {
			print(BITNETS + " - Parsing time series in JSON format from \"" + fname + ".json\"");
			// Without a series nothing else can run, so a read failure ends the program.
			series = json(path, fname, maximum, segment, quantile, correlation); ok();
		} catch(IOException e) { error(); e.printStackTrace(); return; }

		// output the time series (ARFF, TAB)
		print("\n");
		// A failed ARFF or TAB write does not stop network generation.
		try {
			print(BITNETS + " - Writing time series in ARFF format to \"" + fname + ".arff\"");
			arff(path, fname, series); ok();
			print(BITNETS + " - Writing time series in TAB format to \"" + fname + ".tab\"");
			tab(path, fname, series); ok();
		} catch(IOException e) { error(); e.printStackTrace(); }

		// bitNETs generation from the time series
		print("\n");
		// Each network type has its own try, so one failure does not skip the rest.
		for (Type type: new Type[] {Type.CYCLE, Type.CORRELATION, Type.VISIBILITY, Type.TRANSITION}) {
			try {
				print(BITNETS + " - Generating " + type.toString() + " from time series");
				Network network = network(type, series); ok();
				print(BITNETS + " - Writing " + network.name() + " in bitNET format to \"" + fname + "." + network.format() + "\"");
				bitnet(path, fname, network); ok(); 
				print("\n");				
			} catch(IOException e) { error(); e.printStackTrace(); }
		}		
		
		// generate a random series
		if (instances > 0) {
			try {
				print(BITNETS + " - Writing random time series in JSON format to \"" + fname + "-" + instances + ".json\"");
				json(path, fname + "-" + instances, instances); ok();
				print("\n");
			} catch(IOException e) { error(); e.printStackTrace(); }
		}
		
		// exit
		time(tic);
		
	}

	/**
	*	Generates the given network type from the given time series.
	*
	*	@param type
	*	@param series
	*	@return the generated network
	*/

	static Network network(Type type, Series series) {

		// The default branch returns null and cannot be reached from main, which passes only these
		// four types.
		switch (type) {
			case CYCLE:
				return cycle(series);
			case CORRELATION:
				return correlation(series);
			case VISIBILITY:
				return visibility(series);
			case TRANSITION:
				return transition(series);
			default:
				return null;
		}

	}

	/**
	*	Generates cycle network from the given time series.
	*
	*	@param series
	*	@return the generated cycle network
	*/

	static CycleNetwork cycle(Series series) {

		// create new vertices
		print("\n\t0%");
		// There are n vertices plus n(n - 1) / 2 pairs, so the total is n(n + 1) / 2 steps. A gap
		// of one eighth of that prints progress about every 12.5%. For example, n = 4 gives 10
		// steps and a gap of 2. The 200 / (n(n + 1)) factor turns i into a percentage of those
		// steps.
		long gap = (long)Math.ceil(GAP * series.getCycles().size() * (series.getCycles().size() + 1d) / 2d);
		int i = 0; Map<Cycle, Node> cycles = new HashMap<Cycle, Node>();
		for (Cycle cycle: series.getCycles()) {
			// The counter i carries on into the edge loop, so one progress scale covers both
			// vertices and pairs.
			if (i > 0 && i % gap == 0) print(TAB + Math.round(200d * i / (series.getCycles().size() * (series.getCycles().size() + 1d))) + "%"); i++;
			cycles.put(cycle, new Node(cycle.getId(), cycle.toString()));
		}

		// create new edges
		List<Link> links = new ArrayList<Link>();
		for (int j = 0; j < series.getCycles().size(); j++) { for (int k = j + 1; k < series.getCycles().size(); k++) {
			if (i > 0 && i % gap == 0) print(TAB + Math.round(200d * i / (series.getCycles().size() * (series.getCycles().size() + 1d))) + "%"); i++;
			// Only pairs with j < k are tested, so each unordered pair is considered once, and the
			// threshold is inclusive.
			if (corr(series.getCycles().get(j), series.getCycles().get(k)) >= series.getCorrelation()) links.add(new Link(cycles.get(series.getCycles().get(j)), cycles.get(series.getCycles().get(k))));
		}}

		// print
		print(TAB + "100%" + TAB); return new CycleNetwork(new ArrayList<Node>(cycles.values()), links, series.isMaximum(), series.getCorrelation());

	}

	/**
	*	Generates correlation network from the given time series.
	*
	*	@param series
	*	@return the generated correlation network
	*/

	static CorrelationNetwork correlation(Series series) {

		// create new vertices
		print("\n\t0%");
		long gap = (long)Math.ceil(GAP * series.getSegments().size() * (series.getSegments().size() + 1d) / 2d);
		int i = 0; Map<Segment, Node> segments = new HashMap<Segment, Node>();
		for (Segment segment: series.getSegments()) {
			if (i > 0 && i % gap == 0) print(TAB + Math.round(200d * i / (series.getSegments().size() * (series.getSegments().size() + 1d))) + "%"); i++;
			segments.put(segment, new Node(segment.getId(), segment.toString()));
		}

		// create new edges
		List<Link> links = new ArrayList<Link>();
		for (int j = 0; j < series.getSegments().size(); j++) { for (int k = j + 1; k < series.getSegments().size(); k++) {
			if (i > 0 && i % gap == 0) print(TAB + Math.round(200d * i / (series.getSegments().size() * (series.getSegments().size() + 1d))) + "%"); i++;
			if (corr(series.getSegments().get(j), series.getSegments().get(k)) >= series.getCorrelation()) links.add(new Link(segments.get(series.getSegments().get(j)), segments.get(series.getSegments().get(k))));
		}}

		// print
		print(TAB + "100%" + TAB); return new CorrelationNetwork(new ArrayList<Node>(segments.values()), links, series.getSegments().get(0).size(), series.getCorrelation());

	}

	/**
	*	Generates visibility network from the given time series.
	*
	*	@param series
	*	@return the generated visibility network
	*/

	static VisibilityNetwork visibility(Series series) {

		// create new vertices
		print("\n\t0%");
		long gap = (long)Math.ceil(GAP * series.size() * (series.size() + 1d) / 2d);
		int i = 0; Map<Instance, Node> instances = new HashMap<Instance, Node>();
		for (Instance instance: series) {
			if (i > 0 && i % gap == 0) print(TAB + Math.round(200d * i / (series.size() * (series.size() + 1d))) + "%"); i++;
			instances.put(instance, new Node(instance.getId(), instance.toString()));
		}

		// create new edges
		List<Link> links = new ArrayList<Link>();
        for (int j = 0; j < series.size(); j++) { for (int k =j + 1; k < series.size(); k++) {
            if (i > 0 && i % gap == 0) print(TAB + Math.round(200d * i / (series.size() * (series.size() + 1d))) + "%"); i++;
            boolean visible = true;
			// two instances see each other if no instance in between reaches the line connecting them
			if (j + 1 < k) { double diff = (series.get(j).getValue() - series.get(k).getValue()) / (series.get(k).getTimestamp().getTime() - series.get(j).getTimestamp().getTime());
			for (int t = j + 1; t < k && visible; t++) {
			if (series.get(t).getValue() >= series.get(k).getValue() + diff * (series.get(k).getTimestamp().getTime() - series.get(t).getTimestamp().getTime())) visible = false;
			}}
			if (visible) links.add(new Link(instances.get(series.get(j)), instances.get(series.get(k))));
        }}

		// print
		print(TAB + "100%" + TAB); return new VisibilityNetwork(new ArrayList<Node>(instances.values()), links);

	}

	/**
	*	Generates transition network from the given time series.
	*
	*	@param series
	*	@return the generated transition network
	*/

	static TransitionNetwork transition(Series series) {

		// create new vertices
		print("\n\t0%");
		// Progress counts the quantile vertices plus the n - 1 transitions between consecutive
		// instances.
		long gap = (long)Math.ceil(GAP * (series.getQuantiles().size() + series.size() - 1d));
		int i = 0; Map<Quantile, Node> quantiles = new HashMap<Quantile, Node>();
		for (Quantile quantile: series.getQuantiles()) {
			if (i > 0 && i % gap == 0) print(TAB + Math.round(100d * i / (series.getQuantiles().size() + series.size() - 1d)) + "%"); i++;
			quantiles.put(quantile, new Node(quantile.getId(), quantile.toString()));
		}

		// create new edges
		List<Link> links = new ArrayList<Link>();
		for (int j = 0; j < series.size() - 1; j++) {
			if (i > 0 && i % gap == 0) print(TAB + Math.round(100d * i / (series.getQuantiles().size() + series.size() - 1d)) + "%"); i++;
			// Links are never merged, so a transition that repeats adds a repeated link.
			// Consecutive instances in the same quantile give a link from a node to itself.
			links.add(new Link(quantiles.get(series.get(j).getQuantile()), quantiles.get(series.get(j + 1).getQuantile())));
		}

		// print
		print(TAB + "100%" + TAB); return new TransitionNetwork(new ArrayList<Node>(quantiles.values()), links, series.getQuantiles().size());

	}

	/**
	*	Generates a random time series and stores it to a JSON file.
	*
	*	@param path
	*	@param file
	*	@param instances
	*/

	static void json(String path, String file, int instances) throws IOException {

		// open the file
		print("\n\t0%");
		BufferedWriter out = new BufferedWriter(new FileWriter(path + "/" + file + ".json"));

		// generate an output random series
		long gap = (long)Math.ceil(GAP * instances); long tstamp = 1000000000000000l; Random random = new Random(2014);
		for (int i = 0; i < instances; i++) { if (i > 0 && i % gap == 0) { print(TAB + Math.round(100d * i / instances) + "%"); }
		JSONObject JSON = new JSONObject(); tstamp += Math.max(1000d, 25000000 + 5000000 * random.nextGaussian());
		// Values, trades and volume are clamped at zero, and trades is rounded to a whole number.
		double value = Math.max(0d, 1000d + 10d * random.nextGaussian()); int trades = (int)Math.max(0, Math.round(10d + 10d * random.nextGaussian())); double volume = Math.max(0d, 10d + 10d * random.nextGaussian());
		// A failed put only prints a trace; the record is still written without that key.
		try { JSON.put("_id", tstamp); } catch(JSONException e) { e.printStackTrace(); }
		try { JSON.put("avg", value); } catch(JSONException e) { e.printStackTrace(); }
		try { JSON.put("trades", trades); } catch(JSONException e) { e.printStackTrace(); }
		try { JSON.put("volume", volume); } catch(JSONException e) { e.printStackTrace(); }
		// One JSON object per line, the layout the series reader expects.
		out.write(JSON + "\n"); } out.flush(); out.close();

		// print
		print(TAB + "100%" + TAB);

	}
	
	/**
	*	Extracts the time series from a JSON file.
	*
	*	@param path
	*	@param file
	*	@param maximum
	*	@param segment
	*	@param quantile
	*	@param correlation
	*	@return the extracted time series
	*/

	static Series json(String path, String file, boolean maximum, int segment, int quantile, double correlation) throws IOException {

		// open the file and determine the series length
		print("\n\t0%");
		List<Instance> series = new ArrayList<Instance>();

		String line; BufferedReader in = new BufferedReader(new FileReader(path + "/" + file + ".json"));
		// The first pass only counts non-blank lines, to size the progress gap. Both passes skip
		// blank lines, so i and length count the same lines.
		int i = 0, length = 0; while ((line = in.readLine()) != null) if (line.trim().length() > 0) length++;
		
		in.close(); long gap = (long)Math.ceil(GAP * length); in = new BufferedReader(new FileReader(path + "/" + file + ".json"));

		// get the instances from the series
		while ((line = in.readLine()) != null) { if (line.trim().length() > 0) {
			if (i > 0 && i % gap == 0) print(TAB + Math.round(100d * i / length) + "%"); i++;
			// A line that fails to parse is skipped. Ids come from series.size(), so they stay
			// dense from 0 even when lines are dropped.
			JSONObject JSON; try { JSON = new JSONObject(line); } catch (JSONException e) { e.printStackTrace(); continue; }
			// Without an "_id" the timestamp stays at the time of reading. Missing numeric fields
			// stay at -1.
			Calendar timestamp = Calendar.getInstance(); try { if (JSON.has("_id"))  timestamp.setTimeInMillis(JSON.getLong("_id")); } catch (JSONException e) { e.printStackTrace(); }
			double value = -1; try { if (JSON.has("avg")) value = JSON.getDouble("avg"); } catch (JSONException e) { e.printStackTrace(); }
			int trades = -1; try { if (JSON.has("trades")) trades = JSON.getInt("trades"); } catch (JSONException e) { e.printStackTrace(); }
			double volume = -1; try { if (JSON.has("volume")) volume = JSON.getDouble("volume"); } catch (JSONException e) { e.printStackTrace(); }
			series.add(new Instance(series.size(), timestamp.getTime(), value, trades, volume));
        }} in.close();

		// print
		print(TAB + "100%" + TAB); return new Series(series, maximum, segment, quantile, correlation);

	}

	/**
	*	Stores a time series to an ARFF file.
	*
	*	@param path
	*	@param file
	*	@param series
	*/

	static void arff(String path, String file, Series series) throws IOException {

		// open the file and write the file header
		print("\n\t0%");
		BufferedWriter out = new BufferedWriter(new FileWriter(path + "/" + file + ".arff"));

		out.write("% " + BITNETS + " - The \"" + file + "\" time series in ARFF format" + "\n%\n");
		out.write("% The time series in WEKA attribute-relation file format." + "\n%\n");
		out.write(signature("http://www.cs.waikato.ac.nz/~ml/weka/arff.html", "%") + "\n");
		out.write("@relation " + file + "\n"); out.write("@attribute id string\n"); out.write("@attribute bitstamp string\n");
		out.write("@attribute timestamp date \"d/M/yy H:mm:ss\"\n"); out.write("@attribute trades numeric\n"); out.write("@attribute volume numeric\n");
		out.write("@attribute value numeric\n"); out.write("\n@data\n");

		// get the series instances
		long gap = (long)Math.ceil(GAP * series.size());

		for (int i = 0; i < series.size(); i++) {
			if (i > 0 && i % gap == 0) print(TAB + Math.round(100d * i / series.size()) + "%");
			// Each %t conversion takes its own argument, which is why the timestamp is passed six
			// times. The day and hour have no leading zero, to match the "d/M/yy H:mm:ss"
			// attribute. The order of the fields must match the @attribute declarations.
			out.write(String.format("%d,%d,\"%te/%tm/%ty %tk:%tM:%tS\",%d,%f,%f\n", series.get(i).getId(), series.get(i).getTimestamp().getTime(), series.get(i).getTimestamp(), series.get(i).getTimestamp(), series.get(i).getTimestamp(), series.get(i).getTimestamp(), series.get(i).getTimestamp(), series.get(i).getTimestamp(), series.get(i).getTrades(), series.get(i).getVolume(), series.get(i).getValue()));
		}

		// print
		out.flush(); out.close(); print(TAB + "100%" + TAB);

	}

	/**
	*	Stores a time series to a TAB file.
	*
	*	@param path
	*	@param file
	*	@param series
	*/

	static void tab(String path, String file, Series series) throws IOException {

		// open the file and write the file header
		print("\n\t0%");
		BufferedWriter out = new BufferedWriter(new FileWriter(path + "/" + file + ".tab"));

		out.write("% " + BITNETS + " - The \"" + file + "\" time series in TAB format" + "\n%\n");
		out.write("% The time series in Orange tab-delimited file format." + "\n%\n");
		out.write(signature("http://orange.biolab.si/docs/latest/", "%") + "\n");
		// The three header rows give the column names, their types (d discrete, c continuous) and
		// their roles (id is meta, value is the class). Column order must match the rows written
		// below.
		out.write("id\tstamp\ttrades\tvolume\tvalue\n"); out.write("d\tc\tc\tc\tc\n"); out.write("meta\t\t\t\tclass\n\n");

		// get the series instances
		long gap = (long)Math.ceil(GAP * series.size());

		for (int i = 0; i < series.size(); i++) {
			if (i > 0 && i % gap == 0) print(TAB + Math.round(100d * i / series.size()) + "%");
			out.write(String.format("%d\t%d\t%d\t%f\t%f\n", series.get(i).getId(), series.get(i).getTimestamp().getTime(), series.get(i).getTrades(), series.get(i).getVolume(), series.get(i).getValue()));
		}

		// print
		out.flush(); out.close(); print(TAB + "100%" + TAB);

	}

	/**
	*	Stores a network to a bitNETs file.
	*
	*	@param path
	*	@param file
	*	@param network
	*/

	static void bitnet(String path, String file, Network network) throws IOException {

		// open the file and write the file header
		print("\n\t0%");
		BufferedWriter out = new BufferedWriter(new FileWriter(path + "/" + file + "." + network.format()));

		out.write("# " + BITNETS + " - The " + network.name() + " for \"" + file + "\" time series\n#\n");

		// Splits the description into two comment lines at the first space at or after its middle.
		// For example, "ab cd ef" splits after "ab cd" into "ab cd" and "ef". If no space is found
		// before the last character, it is written on one line.
		int index = network.description().length() / 2;
		while (index < network.description().length() - 1 && network.description().charAt(index) != ' ') index++;
		if (index < network.description().length() - 1) out.write("# " + network.description().substring(0, index) + "\n# " + network.description().substring(index + 1) + "\n#\n");
		else out.write("# " + network.description() + "\n#\n"); out.write(signature(network.reference(), "#"));

		// write the nodes and links
		long gap = (long)Math.ceil(GAP * (network.getNodes().size() + network.getLinks().size()));
		// Vertex lines carry the "# " prefix, while link lines are written bare. The counts in the
		// headers must match the lines that follow.
		int i = 0; out.write("# \n# *vertices " + network.getNodes().size() + "\n");

		for (Node node: network.getNodes()) {
			if (i > 0 && i % gap == 0) print(TAB + Math.round(100d * i / (network.getNodes().size() + network.getLinks().size())) + "%"); i++;
			out.write("# " + node + "\n");
		}

		// Directed networks list their links as arcs; undirected ones list them as edges.
		out.write("# \n# *" + (network.isDirected() ? "arcs" : "edges") + " " + network.getLinks().size() + "\n");

		for (Link link: network.getLinks()) {
			if (i > 0 && i % gap == 0) print(TAB + Math.round(100d * i / (network.getNodes().size() + network.getLinks().size())) + "%"); i++;
			out.write(link + "\n");
		}

		// print
		out.flush(); out.close(); print(TAB + "100%" + TAB);

	}

	/**
	*	Calculates the average of a time series segment.
	*
	*	@param segment
	*	@return the calculated average
	*/

	static double ave(Segment segment) { return ave(segment, 0, segment.size()); }

	/**
	*	Calculates the average of a time series segment from the given time index and of the given length.
	*
	*	@param segment
	*	@param time
	*	@param length
	*	@return the calculated average
	*/

	static double ave(Segment segment, int time, int length) {

		double ave = 0d; for (int i = time; i < time + length; i++) ave += segment.get(i).getValue();
		return ave / length;

	}

	/**
	*	Calculates the standard deviation of a time series segment.
	*
	*	@param segment
	*	@param ave
	*	@return the calculated standard deviation
	*/

	static double std(Segment segment, double ave) { return std(segment, 0, segment.size(), ave); }

	/**
	*	Calculates the standard deviation of a time series segment from the given time index and of the given length.
	*
	*	@param segment
	*	@param time
	*	@param length
	*	@param ave
	*	@return the calculated standard deviation
	*/

	static double std(Segment segment, int time, int length, double ave) {

		double std = 0d; for (int i = time; i < time + length; i++) std += (segment.get(i).getValue() - ave) * (segment.get(i).getValue() - ave);
		// Sample deviation with an n - 1 divisor. A single value uses divisor 1 and gives 0.
		return Math.sqrt(std / (length > 1 ? length - 1 : 1));

	}

	/**
	*	Calculates the correlation between two time series segments from the given time index of the second one.
	*
	*	@param segment
	*	@param match
	*	@param time
	*	@return the calculated correlation
	*/

	static double corr(Segment segment, Segment match, int time) {

		// The match window starts at time and has segment.size() values, so time + segment.size()
		// must not exceed match.size(). The loop bound in corr(Cycle, Cycle) keeps to this.
		double segmentAve = ave(segment); double matchAve = ave(match, time, segment.size());
		double segmentStd = std(segment, segmentAve), matchStd = std(match, time, segment.size(), matchAve);

		double corr = 0d;
		for (int i = 0; i < segment.size(); i++)
			corr += (segment.get(i).getValue() - segmentAve) * (match.get(time + i).getValue() - matchAve);

		// The absolute value makes strong negative correlation link nodes just as positive
		// correlation does. The n - 1 divisor matches the one in std, so the result is a Pearson
		// coefficient in [0, 1]. A constant window has zero deviation and yields NaN, which fails
		// the threshold test, so it gets no link.
		return Math.abs(corr / (segmentStd * matchStd * (segment.size() > 1 ? segment.size() - 1 : 1)));

	}

	/**
	*	Calculates the correlation between two time series segments.
	*
	*	@param segment
	*	@param match
	*	@return the calculated correlation
	*/

	static double corr(Segment segment, Segment match) {
		
		// Segments of different lengths give NaN, and NaN never passes the >= threshold test, so
		// such pairs are never linked.
		if (segment.size() != match.size()) return Double.NaN; else return corr(segment, match, 0);
		
	}
	
	/**
	*	Calculates the correlation between two time series cycles.
	*
	*	@param cycle
	*	@param match
	*	@return the calculated correlation
	*/

	static double corr(Cycle cycle, Cycle match) {
		
		// Swaps the arguments so the shorter cycle is always slid across the longer one. The best
		// alignment is the one kept: sizes 3 and 5 give offsets 0, 1 and 2, and equal sizes give
		// only offset 0. A constant window gives NaN and is passed over; with no other, NaN is kept.
		if (cycle.size() > match.size()) return corr(match, cycle);

		double max = Double.NaN;
		for (int i = 0; i <= match.size() - cycle.size(); i++) { double corr = corr(cycle, match, i); if (Double.isNaN(max) || corr > max) max = corr; }
		
		return max;
		
	}
	
	/**
	*	Returns a signature comment string.
	*
	*	@param reference
	*	@param label
	*	@return a signature comment string
	*/

	static String signature(String reference, String label) {

		// Every line starts with label so the block reads as a comment in the target format.
		// Because the current time is included, outputs differ between runs.
		return label + " For details see \"" + reference + "\".\n" + label + "\n" + label + " by " + AUTHOR + "\n" + label + "\n" + label + " " + Calendar.getInstance().getTime() + "\n" + label + "\n";

	}

	/**
	*	Prints the total running time.
	*
	*	@param tic
	*/

	static void time(long tic) {

		long stop = System.currentTimeMillis() - tic, toc = stop / 1000, min = toc / 60;
		// For example, 125340 ms gives "2 min 5 s 340 ms".
		print(BITNETS + " - " + (min > 0 ? min + " min " : "") + (toc - 60 * min) + " s " + (stop - 1000 * toc) + " ms\n");

	}

	/**
	*	Prints a message if the printing is enabled.
	*
	*	@param print
	*/

	static void print(String print) { if (PRINT) System.out.print(print); }

	/**
	*	Prints a failure message.
	*/

	static void error() { print("Error!\n"); }

	/**
	*	Prints a success message.
	*/

	static void ok() { print("Ok.\n"); }

}
