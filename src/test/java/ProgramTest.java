/*
 * Runs the bitNETs main class in a child JVM whose working folder is a fresh temporary one,
 * sometimes after writing a bitNETs.json settings file there, and checks the files it leaves
 * behind. Each test first writes a series of repeating ramps, then reads the resulting table and
 * network files back with NetworkTest.links or description. The settings test runs the program
 * twice in one folder, so the second settings file replaces the first.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The whole program in a child JVM started in a temporary working folder, as its users start it.
 */
class ProgramTest {
    @TempDir Path dir;

    /** Writes 20 instances whose values run 0..4 four times, so maxima split them into 4 cycles. */
    static void series(Path file) throws IOException {
        List<String> lines = new ArrayList<String>();
        // Values peak at 4 once every five instances, so the 20 instances fall into four identical
        // cycles of five; stamps grow by a second, keeping line order and time order the same.
        for (int i = 0; i < 20; i++) lines.add(String.format("{\"_id\":%d,\"avg\":%d,\"trades\":%d,\"volume\":1.5}", 1000L * i, i % 5, i));
        // Settings can point the program at a subfolder such as data, which must exist before the
        // file is written.
        Files.createDirectories(file.getParent());
        Files.write(file, lines);
    }

    String run(String settings) throws Exception {
        // With null settings no file is written, so the program runs on its defaults.
        if (settings != null) Files.writeString(dir.resolve("bitNETs.json"), settings);
        // The child uses the test JVM's own runtime and class path, and stderr is merged into
        // stdout so one stream holds everything it prints.
        Process process = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java", "-cp", System.getProperty("java.class.path"), "bitNETs").directory(dir.toFile()).redirectErrorStream(true).start();
        // Reading the output to its end before waitFor keeps the child from blocking on a full
        // pipe.
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor(), output);
        return output;
    }

    /** The description of a bitNET file, joined again from its two header lines. */
    static String description(Path file) throws IOException {
        List<String> lines = Files.readAllLines(file);
        // substring(2) drops the leading "# " of each line, and the space the description was
        // split at is put back between them.
        return lines.get(2).substring(2) + " " + lines.get(3).substring(2);
    }

    @Test void writesSeriesAndNetworksWithDefaultSettings() throws Exception {
        series(dir.resolve("bitcoin.json"));
        String output = run(null);
        // Splitting on "Ok." and subtracting one counts the messages, provided some text such as a
        // newline follows the last one.
        assertEquals(11, output.split("Ok\\.").length - 1, output);
        // Only data rows start with a numeric id and a tab, so the header rows drop out of the
        // count.
        assertEquals(20, Files.readAllLines(dir.resolve("bitcoin.tab")).stream().filter(line -> line.matches("\\d+\t.*")).count());
        assertTrue(Files.readString(dir.resolve("bitcoin.arff")).contains("@data\n0,0,"));
        // Four identical cycles correlate fully, so all 6 pairs of them are linked.
        assertEquals(6, NetworkTest.links(dir.resolve("bitcoin.cycnet"), "edges", 4).size());
        // Sliding segments of the default 15 over 20 instances give 20 - 15 + 1 = 6 vertices.
        NetworkTest.links(dir.resolve("bitcoin.cornet"), "edges", 6);
        NetworkTest.links(dir.resolve("bitcoin.visnet"), "edges", 20);
        // One arc joins each consecutive pair of the 20 instances, giving 19 arcs.
        assertEquals(19, NetworkTest.links(dir.resolve("bitcoin.tranet"), "arcs", 19).size());
    }

    @Test void settingsAreReadAndWrongTypesKeepDefaults() throws Exception {
        series(dir.resolve("data/s.json"));
        // path and file send output to data/s.*, and instances 4 also writes a random series of
        // four lines to data/s-4.json.
        run("{\"path\": \"data\", \"file\": \"s\", \"maximum\": false, \"correlation\": 0.5, \"segment\": 3, \"quantile\": 2, \"instances\": 4}");
        assertTrue(description(dir.resolve("data/s.cycnet")).contains("local minimum instances of the time series and links are standard correlation coefficients between the cycles that >= 0.5 "));
        assertTrue(description(dir.resolve("data/s.cornet")).contains("segments of 3 instances"));
        NetworkTest.links(dir.resolve("data/s.tranet"), "arcs", 2);
        assertEquals(4, Files.readAllLines(dir.resolve("data/s-4.json")).size());

        series(dir.resolve("bitcoin.json"));
        // Every setting has the wrong JSON type, so each keeps its default: files named bitcoin in
        // the working folder, maxima, threshold 0.95, segments of 15 and no random series file.
        run("{\"path\": 1, \"file\": 2, \"maximum\": \"yes\", \"correlation\": \"high\", \"segment\": \"x\", \"quantile\": [2], \"instances\": \"many\"}");
        assertTrue(description(dir.resolve("bitcoin.cycnet")).contains("local maximum instances of the time series and links are standard correlation coefficients between the cycles that >= 0.95 "));
        assertTrue(description(dir.resolve("bitcoin.cornet")).contains("segments of 15 instances"));
        NetworkTest.links(dir.resolve("bitcoin.tranet"), "arcs", 19);
        assertFalse(Files.list(dir).anyMatch(file -> file.getFileName().toString().startsWith("bitcoin-")));
    }

    @Test void randomSeriesReadsBackAsSeries() throws Exception {
        bitNETs.json(dir.toString(), "r", 7);
        assertEquals(7, Files.readAllLines(dir.resolve("r.json")).size());
        // Ids follow the order of lines that parse while the series is sorted by time, so an id
        // equal to its index shows the random lines were written in increasing time.
        Series series = bitNETs.json(dir.toString(), "r", true, 15, 1000, 0.95);
        assertEquals(7, series.size());
        for (int i = 1; i < series.size(); i++) {
            assertTrue(series.get(i).getTimestamp().after(series.get(i - 1).getTimestamp()));
            assertEquals(i, series.get(i).getId());
            assertTrue(series.get(i).getTrades() >= 0 && series.get(i).getVolume() >= 0 && series.get(i).getValue() >= 0);
        }
    }
}
