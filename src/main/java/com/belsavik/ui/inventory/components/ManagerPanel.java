package com.belsavik.ui.inventory.components;

import com.belsavik.programs.pricer.PricerMain;
import com.belsavik.ui.inventory.frame.InventoryUI;
import com.belsavik.variables.FileInformation;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.io.File;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Three columns: the folders in the current desktop directory, the files inside the selected
 * folder, and the values toggled from the selected files.
 */
public class ManagerPanel extends JPanel implements ListSelectionListener
{
	private DefaultListModel<String>[] listModels;

	private JList<String>[] lists;

	private JScrollPane[] scrollPanes;

	private String currentlyDisplayed = "IN STOCK";

	public ManagerPanel()
	{
		panelDetails();
		panelComponents();
		addComponents();
	}

	private void addComponents()
	{
		for(JScrollPane pane : scrollPanes) add(pane);
	}

	@SuppressWarnings("unchecked")
	private void panelComponents()
	{
		// Java cannot create arrays of generic types, so raw arrays are used and the unchecked
		// warning is suppressed.
		listModels = new DefaultListModel[3];
		lists = new JList[3];
		scrollPanes = new JScrollPane[3];

		for(int i = 0; i < 3; i++)
		{
			listModels[i] = new DefaultListModel<String>();
			lists[i] = new JList<String>(listModels[i]);
			lists[i].addListSelectionListener(this);
			scrollPanes[i] = new JScrollPane(lists[i]);
			scrollPanes[i].setPreferredSize(new Dimension(306, 329));
		}
		displayFiles();
	}

	private void panelDetails()
	{
		setLayout(new GridLayout(1, 3));
	}

	/**
	 * Method used for displaying all files located in the currently displayed desktop folder (in or out of stock).
	 */
	private void displayFiles()
	{
		for(File file : getAllFiles())
			listModels[0].addElement(file.getName());
	}

	/**
	 * This method is used for getting all the contents of the currently displayed desktop folder.
	 */
	private File[] getAllFiles()
	{
		return new File("C:/Users/" + System.getProperty("user.name") + "/Desktop/" + currentlyDisplayed).listFiles();
	}

	/**
	 * Method to move to the out of stock page, or, from there, to write the information out to the Inventory Loader
	 * file.
	 */
	public void nextPage(InventoryUI gui)
	{
		// On the first call, values in the third list are recorded with ":0" and the view switches
		// to OUT OF STOCK. On the second call, the values are recorded with ":1000" and the
		// inventory file is written.
		if(currentlyDisplayed.equals("IN STOCK"))
		{
			currentlyDisplayed = "OUT OF STOCK";
			gui.setTitle("Out of Stock ---> In Stock");

			for(int i = 0; i < listModels[2].size(); i++)
				PricerMain.ALL_SEARCH_TERMS.add(listModels[2].get(i) + ":" + 0);

			// All three lists are cleared so that values chosen on the first page are not recorded
			// a second time.
			listModels[0].clear();
			listModels[1].clear();
			listModels[2].clear();
			displayFiles();
			gui.validate();
		} else
		{
			for(int i = 0; i < listModels[2].size(); i++)
				PricerMain.ALL_SEARCH_TERMS.add(listModels[2].get(i) + ":" + 1000);

			gui.dispose();
			FileInformation fileInfo = new FileInformation();
			fileInfo.writeInventoryFile();
		}
	}

	@Override
	public void valueChanged(ListSelectionEvent e)
	{
		Object src = e.getSource();
		boolean isAdjusting = e.getValueIsAdjusting();
		if(src.equals(lists[0]) && !isAdjusting)
		{
			listModels[1].clear();
			File[] textFiles = new File("C:/Users/" + System.getProperty("user.name") + "/Desktop/" + currentlyDisplayed + "/" + lists[0].getSelectedValue()).listFiles();
			// listFiles returns null when the path is not a directory, and in that case the second
			// list stays empty.
			if(textFiles != null)
				for(File file : textFiles)
					listModels[1].addElement(file.getName());
		} else if(src.equals(lists[1]) && !isAdjusting && lists[1].getSelectedValue() != null)
		{
			File textFile = new File("C:/Users/" + System.getProperty("user.name") + "/Desktop/" + currentlyDisplayed + "/" + lists[0].getSelectedValue() + "/" + lists[1].getSelectedValue());
			String oppositeDirectory = currentlyDisplayed.equals("IN STOCK") ? "OUT OF STOCK" : "IN STOCK";
			FileInformation fileInfo = new FileInformation();
			ArrayList<String> values = null;

			// A file that is no longer at its path was moved by its first choice: its values are read
			// from the opposite directory and it goes back, so that the loop below removes them.
			if(textFile.exists())
			{
				values = fileInfo.getFileValues(textFile);
			} else
			{
				File movedFile = new File("C:/Users/" + System.getProperty("user.name") + "/Desktop/" + oppositeDirectory + "/" + lists[0].getSelectedValue() + "/" + lists[1].getSelectedValue());
				values = fileInfo.getFileValues(movedFile);
				movedFile.renameTo(textFile);
			}
			// An entry that cannot be read, such as a folder, gives null from getFileValues: it toggles nothing.
			if(values == null) values = new ArrayList<String>();

			for(String value : values)
			{
				// Choosing a value that is already listed removes it. A new value is added and its
				// file is moved to the same folder path under the opposite directory.
				if(listModels[2].contains(value))
				{
					listModels[2].removeElement(value);
				} else
				{
					listModels[2].addElement(value);
					textFile.renameTo(new File("C:/Users/" + System.getProperty("user.name") + "/Desktop/" + oppositeDirectory + "/" + lists[0].getSelectedValue() + "/" + lists[1].getSelectedValue()));
				}
			}
			// Clearing the selection lets the same file be chosen again. The event this fires has
			// a null selected value, which the check above ignores.
			lists[1].clearSelection();
		}
	}
}
