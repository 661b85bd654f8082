package com.main;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;

/**
 * Test helper: plays the user of the programs' windows. It answers each file chooser with the next
 * queued file and each message with OK (keeping its text), and turns System.exit into an exception.
 */
public class SwingRun {

	public static final List<String> MESSAGES = new CopyOnWriteArrayList<>();
	public static final Queue<File> CHOICES = new ConcurrentLinkedQueue<>();
	public static volatile Integer exitStatus;
	/** Queued as a choice, it cancels the file chooser. */
	public static final File CANCEL = new File("");
	private static boolean started;

	public static synchronized void start() {
		MESSAGES.clear();
		CHOICES.clear();
		exitStatus = null;
		if (started) return;
		started = true;
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkPermission(Permission perm, Object context) {
			}

			@Override
			public void checkExit(int status) {
				// Only the programs' own System.exit calls; JFrame and the test runner ask too.
				StackTraceElement[] stack = new Throwable().getStackTrace();
				for (int i = 1; i + 1 < stack.length; i++)
					if (stack[i].getClassName().equals("java.lang.System") && stack[i + 1].getClassName().startsWith("com.")) {
						exitStatus = status;
						throw new SecurityException("System.exit(" + status + ")");
					}
			}
		});
		Thread answerer = new Thread(() -> {
			while (true) {
				for (Window window : Window.getWindows())
					if (window instanceof JDialog && window.isShowing()) answer((JDialog) window);
				sleep(100);
			}
		});
		answerer.setDaemon(true);
		answerer.start();
	}

	private static void answer(JDialog dialog) {
		try {
			SwingUtilities.invokeAndWait(() -> {
				JFileChooser chooser = find(dialog, JFileChooser.class, null, 0);
				JOptionPane pane = find(dialog, JOptionPane.class, null, 0);
				if (chooser != null && CHOICES.peek() == CANCEL) {
					CHOICES.poll();
					chooser.cancelSelection();
				} else if (chooser != null) {
					chooser.setSelectedFile(CHOICES.poll());
					chooser.approveSelection();
				} else if (pane != null) {
					MESSAGES.add(String.valueOf(pane.getMessage()));
					dialog.dispose();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The nth component of the type (with the text, for buttons) inside parent, or null. */
	public static <T extends Component> T find(Container parent, Class<T> type, String text, int nth) {
		List<T> found = new ArrayList<>();
		collect(parent, type, text, found);
		return found.size() > nth ? found.get(nth) : null;
	}

	private static <T extends Component> void collect(Container parent, Class<T> type, String text, List<T> found) {
		for (Component child : parent.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
				found.add(type.cast(child));
			if (child instanceof Container) collect((Container) child, type, text, found);
		}
	}

	/** Waits for the showing window with this title. */
	public static JFrame frame(String title) {
		JFrame[] frame = new JFrame[1];
		await(() -> {
			for (Frame each : Frame.getFrames())
				if (each.isShowing() && title.equals(each.getTitle())) frame[0] = (JFrame) each;
			return frame[0] != null;
		});
		return frame[0];
	}

	/** Clicks the nth button with this text, as a user would: on the event thread, not waiting. */
	public static void click(Container parent, String text, int nth) {
		AbstractButton button = find(parent, AbstractButton.class, text, nth);
		SwingUtilities.invokeLater(button::doClick);
	}

	/** Clicks the nth Browse button and answers its chooser with the file. */
	public static void browse(Container parent, int nth, File file) {
		CHOICES.add(file);
		click(parent, "Browse", nth);
		await(CHOICES::isEmpty);
	}

	/** Clicks through the window and waits for the program's System.exit. */
	public static void clickToExit(Container parent, String text) {
		click(parent, text, 0);
		await(() -> exitStatus != null);
	}

	public static void await(BooleanSupplier condition) {
		for (int i = 0; i < 6000 && !condition.getAsBoolean(); i++)
			sleep(100);
		if (!condition.getAsBoolean()) throw new AssertionError("timed out; messages " + MESSAGES);
	}

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Writes a workbook whose sheet at index sheet (sheets before it empty) holds the rows. */
	public static File book(File file, int sheet, Object[][] rows) throws Exception {
		try (HSSFWorkbook workbook = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
			for (int s = 0; s < sheet; s++)
				workbook.createSheet();
			HSSFSheet target = workbook.createSheet();
			for (int r = 0; r < rows.length; r++) {
				Row row = target.createRow(r);
				for (int c = 0; c < rows[r].length; c++) {
					if (rows[r][c] instanceof Number) row.createCell(c).setCellValue(((Number) rows[r][c]).doubleValue());
					else if (rows[r][c] != null) row.createCell(c).setCellValue((String) rows[r][c]);
				}
			}
			workbook.write(out);
		}
		return file;
	}

	/** Reads the sheet's rows as text, blank cells as "". */
	public static List<List<String>> read(File file, int sheet) throws Exception {
		List<List<String>> rows = new ArrayList<>();
		DataFormatter format = new DataFormatter();
		try (HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(file))) {
			for (Row row : workbook.getSheetAt(sheet)) {
				List<String> cells = new ArrayList<>();
				for (int c = 0; c < row.getLastCellNum(); c++)
					cells.add(format.formatCellValue(row.getCell(c)));
				rows.add(cells);
			}
		}
		return rows;
	}
}
