package app.payment;

import h.j.a.b.m.OnCompleteListener;
import h.j.a.b.m.Task;
import h.j.c.w.DocumentSnapshot;

public class ProfileLoadListener implements OnCompleteListener<DocumentSnapshot> {
    public final AmarPayFragment fragment;

    public ProfileLoadListener(AmarPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Task<DocumentSnapshot> task) {
        if (task.q()) {

            DocumentSnapshot document = task.m();
            if (document.a()) {
                String nameHolder = document.h("full_name", String.class);
                if (nameHolder != null) {
                    fragment.fullName = document.h("full_name", String.class);
                    fragment.customerNameInput.setText(fragment.fullName);
                }
                String emailHolder = document.h("email", String.class);
                if (emailHolder != null) {
                    fragment.email = document.h("email", String.class);
                    fragment.customerEmailInput.setText(fragment.email);
                }
            }
        }
    }
}
