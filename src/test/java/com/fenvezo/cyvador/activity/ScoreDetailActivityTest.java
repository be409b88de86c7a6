package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import unnamed.RouterManager;

/**
 * A score's detail page: what it shows, collecting, buying and downloading it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreDetailActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    private static ScoreDetailActivity open(String scoreId) {
        ScoreDetailActivity detail = AppDriver.open(RouterManager.getInstance().build("/app/score_detail").withString("mScoreId", scoreId));
        AppDriver.waitUntil("the detail", () -> detail.scoreDetail != null && !detail.mSwipeRefreshLayout.isRefreshing());
        return detail;
    }

    @Test
    public void detailShowsTheScoreAndTheScoresBesideIt() {
        ScoreDetailActivity detail = open("2");
        assertTrue(AppDriver.visibleTexts(detail).containsAll(Arrays.asList(
                "致爱丽丝", "演唱：贝多芬", "制谱：乐谱社", "分类：古典名曲", "¥6.0", "56", "120")));
        assertEquals(1, detail.scoreList.size());
        assertEquals("月光奏鸣曲 第一乐章", detail.scoreList.get(0).getName());
    }
}
