/*
 * Event object carrying one page number, set at construction and changeable through setPage.
 */
package com.torvolin.app.bean;

public class MainPageChangeEvent {
     private int page;

     public final int getPage() {
          return this.page;
     }

     public final void setPage(int page) {
          this.page = page;
     }

     public MainPageChangeEvent(int page) {
          this.page = page;
     }
}
