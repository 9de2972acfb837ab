/*
 * Paginated menu over a list with a zero-based page index. The page count is the ceiling of the
 * list size over dataPerPage. setInventoryItems recomputes that count and places previous and next
 * arrows in the bottom row only when such a page exists. In debug mode it also adds a button
 * showing the paging numbers. nextPage and previusPage move the index and rebuild only these
 * navigation slots.
 */
package com.galravia.gui;

import com.galravia.gui.buttons.DebugButton;
import com.galravia.gui.buttons.NextButton;
import com.galravia.gui.buttons.PreviusButton;
import com.galravia.utils.Debug;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public abstract class ListedGui extends Gui {

    int page = 0;
    int dataPerPage;
    int pages;

    List<?> data;

    /**
     * ListedGui
     * @param title - Title
     * @param rows - Rows
     * @param <T> - Data Class
     */
    public <T> ListedGui(String title,int rows,List<T> data,int dataPerPage) {
        super(title,rows);
        this.dataPerPage = dataPerPage;
        // Ceiling division: 10 items at 4 per page give (10+3)/4 = 3 pages; an empty list gives 0;
        // dataPerPage of 0 throws ArithmeticException.
        this.pages = (data.size()+this.dataPerPage-1)/this.dataPerPage;
        this.data = data;
    }

    public <T> ListedGui(String title, int rows, List<T> data, int dataPerPage, Gui backgui) {
        super(title,rows,backgui);
        this.dataPerPage = dataPerPage;
        this.pages = (data.size()+dataPerPage-1)/dataPerPage;
        this.data = data;
    }

    @Override
    public void setInventoryItems() {
        // Recomputes the count in case the list or dataPerPage changed since construction.
        if (pages != (data.size()+dataPerPage-1)/dataPerPage)
            pages = (data.size()+dataPerPage-1)/dataPerPage;
        if (getPage()-1>= 0) {
            // With 6 rows, 54-8 = 46, the second slot of the bottom row (45 to 53).
            addSlot(getSlots()-8,new PreviusButton(new ItemStack(Material.ARROW),this));
        } else {
            removeSlot(getSlots()-8);
        }
        // E.g. with 3 pages, page 2 is the last, so 2+1 < 3 fails and the next arrow is removed.
        if (getPage()+1<getPages()) {
            // 54-2 = 52 with 6 rows, the eighth slot of the bottom row; the debug button below
            // lands on 50.
            addSlot(getSlots()-2,new NextButton(new ItemStack(Material.ARROW),this));
        } else {
            removeSlot(getSlots()-2);
        }
        if (Debug.isDebug()) {
            addSlot(getSlots()-4,new DebugButton("§aRows " + getRows(),"§aSlots " + getSlots(),
                    "§aDataSize " + getData().size(),
                    "§aPage " + getPage(),
                    "§aPageCount " + getPages(),
                    "§aDataBlock "+ getDataPerPage())
            );

        }
    }

    public void nextPage() {
        page+=1;
        // Only the slot map changes here; the new page shows after a render.
        this.setInventoryItems();
    }

    public void previusPage() {
        page-=1;
        this.setInventoryItems();
    }

    public List<?> getData() {
        return data;
    }

    public int getDataPerPage() {
        return dataPerPage;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public int getRows() {
        return super.getRows();
    }

    @Override
    public int getSlots() {
        return super.getSlots();
    }

    public int getPages() {
        return pages;
    }

    public void setData(List<?> data) {
        this.data = data;
        // setDataPerPage does not recompute pages, but the next setInventoryItems does.
        setPages((data.size()+dataPerPage-1)/dataPerPage);
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setDataPerPage(int dataPerPage) {
        this.dataPerPage = dataPerPage;
    }
}
