package com.lannenex.variables;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads the customers from CUSTOMERS.txt on the Desktop: one customer a line, eight fields separated
 * by tabs (name, address, address 2, city, state, zip, quantity, ASIN); address 2 may be blank.
 */
public class CustomerInformation {

    private static final String CUSTOMERS_FILE =
            "C:/Users/" + System.getProperty("user.name") + "/Desktop/CUSTOMERS.txt";

    /**
     * Fills the eight parallel lists in Constants, one entry each a customer. Blank lines are skipped.
     */
    public void getCustomerInfo() {

        try (BufferedReader reader = new BufferedReader(new FileReader(new File(CUSTOMERS_FILE)))) {

            String line = null;

            while ((line = reader.readLine()) != null) {

                if (line.isBlank()) {
                    continue;
                }

                // The limit -1 keeps a blank field, such as an empty address 2, in its place.
                final String[] fields = line.split("\t", -1);

                Constants.FULL_NAMES.add(fields[0].trim());

                Constants.ADDRESSES.add(fields[1].trim());

                Constants.ADDRESSES2.add(fields[2].trim());

                Constants.CITIES.add(fields[3].trim());

                Constants.STATES.add(fields[4].trim());

                Constants.ZIPS.add(fields[5].trim());

                Constants.QUANTITIES.add(Integer.parseInt(fields[6].trim()));

                Constants.ASINS.add(fields[7].trim());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
