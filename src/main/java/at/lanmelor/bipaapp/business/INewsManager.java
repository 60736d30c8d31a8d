/*
 * Declares the news side of the app: loading with a pullToRefresh flag, reading notification
 * messages and the news, promotion and footer lists, and finding a news item by id. A sujet URL
 * has separate load and get calls. NewsListener callbacks, added and removed through the listener
 * methods, hear when generated items change.
 */
package at.lanmelor.bipaapp.business;

import at.lanmelor.bipaapp.data.database.persistenceentities.NotificationMessage;
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWFooterObject;
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWNews;
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWPromotion;

import java.util.List;

public interface INewsManager
{
    void loadNewsItems(boolean pullToRefresh);

    List<NotificationMessage> getMessages();

    void dismissMessage(NotificationMessage msg);

    List<DWNews> getNewsItems();

    List<DWPromotion> getPromotionItems();

    List<DWFooterObject> getFooterItems();

    DWNews findNewsItem(String id);

    String loadNewsSujetUrl();

    String getNewsSujetUrl();

    void addNewsListener(NewsListener listener);

    void removeNewsListener(NewsListener listener);

    void updateToVersion_3_2_5();
    
    interface NewsListener
    {
        void onGeneratedItemsChanged();
    }
}
