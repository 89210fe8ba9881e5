// Stand-in for LMBanners (com.allure.lbanners) TransitionEffect, which no registry serves.
package com.allure.lbanners.transformer;

/**
 * Page change effect of the banner: a plain slide, or a cross-fade.
 */
public enum TransitionEffect {
    Default,
    Alpha
}
