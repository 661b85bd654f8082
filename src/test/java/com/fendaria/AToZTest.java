/*
 * End-to-end test that runs AToZ.main against the site, then reads the claim lists back through
 * Site. It checks that no claim still needs action and that every claim's answer cell holds the
 * expected text. The answers fall into three kinds: shipping or delivery details, return refunds
 * and charge explanations. After each test, the driver in Constants.DRIVER is quit if one was
 * made.
 */
package com.fendaria;

import static org.junit.Assert.*;

import com.fendaria.variables.Constants;
import com.main.Site;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Test;

public class AToZTest {

    private static final String CLAIMS = "sellercentral.amazon.com/gp/guarantee-claims/home.html?getType=";

    @After
    public void quit() {

        // The null check covers a run that failed before any driver was made.
        if (Constants.DRIVER != null) Constants.DRIVER.quit();
    }

    /**
     * Runs the program as its user does: each claim that needed action gets an answer of its kind
     * from its own page, and the claims answered before keep their answers.
     */
    @Test
    public void answersEachClaimThatNeedsActionFromItsOwnData() throws Exception {

        AToZ.main(new String[0]);

        assertEquals(0, Site.rows(Site.get(CLAIMS + "getActionRequired")).size());

        // Keyed by claim id in sorted order. Map equality ignores order, but a failure message
        // then lists the claims by id.
        final Map<String, String> answers = new TreeMap<>();

        // Column 0 is the claim id and column 6 its answer; a repeated id keeps only its last row.
        for (List<String> row : Site.rows(Site.get(CLAIMS + "getAll")))
            answers.put(row.get(0), row.get(6));

        final Map<String, String> expected = new TreeMap<>();
        expected.put("AZ-1001", "Order 112-4061583-2207431 was shipped on 2026-10-27 with UPS, tracking ID 1Z999AA10123456784.");
        expected.put("AZ-1002", "Order 112-7730192-5518846 was shipped on 2026-10-30 with USPS, tracking ID 9400111899223344556677.");
        expected.put("AZ-1003", "Order 113-2209175-8840312 was shipped on 2026-11-01 with FedEx, tracking ID 781234567890.");
        expected.put("AZ-1004", "Order 111-9048231-6603157 was delivered on 2026-10-15, see UPS tracking ID 1Z999AA10111122223.");
        expected.put("AZ-2001", "The return of order 114-3385120-7719024 (tracking ID 1Z999AA10198765432) was received on 2026-11-01 and refunded $26.00.");
        expected.put("AZ-2002", "The return of order 112-6650317-3392805 (tracking ID 9400111899887766554433) was received on 2026-11-05 and refunded $35.00.");
        expected.put("AZ-2003", "The return was refunded in full on 2026-10-15.");
        expected.put("CB-3001", "The charge of $11.99 is for order 111-5502846-1178390, shipped on 2026-10-25 with USPS, tracking ID 9400111899112233445566.");
        expected.put("CB-3002", "The charge of $49.00 is for order 114-8823906-4451279, shipped on 2026-11-03 with UPS, tracking ID 1Z999AA10177788899.");
        expected.put("CB-3003", "Order 112-2094718-6637052 was delivered to the buyer on 2026-10-16.");
        // Exact map equality also fails if any claim appears that is not expected.
        assertEquals(expected, answers);
    }
}
