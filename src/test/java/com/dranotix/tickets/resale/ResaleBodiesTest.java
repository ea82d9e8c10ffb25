/*
 * Checks the resale request and response bodies. For ResalePostingPrice this covers parsing, JSON
 * output and a Parcel round trip. For TmxInitiateResaleResponseBody it covers which posting result
 * is picked and how payout and refund options map to analytics constants. Parsing failures come
 * back as a null result rather than as an exception.
 */
package com.dranotix.tickets.resale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;

import com.dranotix.tickets.eventanalytic.AnalyticsConstants.PostingDetails.PaymentMethod;
import com.dranotix.tickets.eventanalytic.AnalyticsConstants.PostingDetails.RefundMethod;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResaleBodiesTest {

    @Test
    public void priceRoundTripsThroughJsonAndParcelWithCentsFromTheAmount() throws Exception {
        // With no amountInCents in the JSON, cents are computed from the amount string: 19.99
        // gives 1999.
        ResalePostingPrice price = ResalePostingPrice.fromJSON("{\"amount\":\"19.99\",\"currency\":\"USD\"}");
        assertEquals(1999, price.mAmountInCents);

        // toJSON derives cents from the current amount, so changing it to 25.10 writes 2510 even
        // though the stored cents were 1999.
        price.mAmount = "25.10";
        JSONObject json = price.toJSON();
        assertEquals(2510, json.getInt("amountInCents"));
        ResalePostingPrice back = ResalePostingPrice.fromJSON(json.toString());
        assertEquals("25.10", back.mAmount);
        assertEquals("USD", back.mCurrency);

        Parcel parcel = Parcel.obtain();
        back.writeToParcel(parcel, 0);
        // The parcel must be rewound before reading, or createFromParcel would start at its end.
        parcel.setDataPosition(0);
        ResalePostingPrice unparcelled = ResalePostingPrice.CREATOR.createFromParcel(parcel);
        assertEquals("USD", unparcelled.mCurrency);
        assertEquals("25.10", unparcelled.mAmount);
        assertEquals(2510, unparcelled.mAmountInCents);
    }

    @Test
    public void priceKeepsGivenCentsAndRejectsMissingAmountOrBadJson() {
        // A given amountInCents is kept even when it disagrees with the amount: 500, not 400.
        assertEquals(500, ResalePostingPrice.fromJSON("{\"amount\":\"4.00\",\"amountInCents\":500}").mAmountInCents);
        // A missing amount, truncated JSON or a blank string all yield null.
        assertNull(ResalePostingPrice.fromJSON("{\"currency\":\"USD\"}"));
        assertNull(ResalePostingPrice.fromJSON("{\"amount\":"));
        assertNull(ResalePostingPrice.fromJSON(" "));
    }

    @Test
    public void hostPostingWinsAndMapsPayoutAndRefund() {
        // When both postings are present the host posting is used and the archtics one is ignored.
        TmxInitiateResaleResponseBody.PostingResult host = TmxInitiateResaleResponseBody.fromJson(
                "{\"hostPosting\":{\"id\":\"p1\",\"quantity\":2,\"price\":{\"currency\":\"USD\",\"amount\":\"40.00\"},"
                        + "\"payout_option\":{\"id\":\"a\"},\"debit_payout_option\":{\"id\":\"d\"},"
                        + "\"clawback_option\":{\"type\":\"credit_card\"}},"
                        + "\"archticsPosting\":{\"posting_id\":\"x\"}}").getPostingResult();
        assertEquals("p1", host.getPostingId());
        assertEquals(2, host.getTicketCount());
        assertEquals("40.00", host.getPrice());
        // With both payout options present, the debit one decides the payout method; the credit
        // card clawback decides the refund method.
        assertEquals(PaymentMethod.DEBIT_CARD, host.getPayoutMethod());
        assertEquals(RefundMethod.CREDIT_CARD, host.getRefundMethod());
    }

    @Test
    public void archticsPostingIsUsedWithoutHost() {
        // Without a host posting the archtics one is used. The ticket count is the number of
        // ticket ids and the price is the dollar string. Account credit maps to seller credit, and
        // no refund method is set.
        TmxInitiateResaleResponseBody.PostingResult archtics = TmxInitiateResaleResponseBody.fromJson(
                "{\"archticsUpdated\":true,\"archticsPosting\":{\"posting_id\":\"a9\",\"payout_method\":\"account_credit\","
                        + "\"ticket_ids\":[\"t1\",\"t2\",\"t3\"],\"payout_price\":{\"value\":3000,\"valueDollars\":\"30.00\"}}}")
                .getPostingResult();
        assertEquals("a9", archtics.getPostingId());
        assertEquals(3, archtics.getTicketCount());
        assertEquals("30.00", archtics.getPrice());
        assertEquals(PaymentMethod.SELLER_CREDIT, archtics.getPayoutMethod());
        assertNull(archtics.getRefundMethod());
    }
}
